package doclet;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Tagged fields that GeneratorTest has the doclet describe.
 * @pversion major="1" minor="0"
 */
public class Tagged {
	/**
	 * @persistent
	 */
	private Long count;
	/**
	 * @persistent
	 */
	private List plain;
	/**
	 * @persistent
	 * @content compType="java.lang.String" compTypeKey="java.lang.Number" impClassKey="java.lang.Integer"
	 */
	private Map byNumber;
	/**
	 * @persistent
	 * @content compType="doclet.Tagged.Part"
	 */
	private Collection parts;

	public static class Part {
	}
}
