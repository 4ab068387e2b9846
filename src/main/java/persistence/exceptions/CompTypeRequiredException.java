package persistence.exceptions;

/**
 * <b>CompTypeRequiredException</b> extends superclass {@link AbstractPersistenceException AbstractPersistenceException}
 */
public class CompTypeRequiredException extends AbstractPersistenceException {

	/**
	 * constructor gives message "CompTypeRequiredException!"
	 */
	public CompTypeRequiredException() {
		super("CompTypeRequiredException!");
	}

	/**
	 * constructor gives message "CompTypeRequiredException: " + info
	 * @param info message
	 */
	public CompTypeRequiredException(String info) {
		// The info text follows a fixed prefix. A null info is appended as the text "null" rather
		// than throwing.
		super(new StringBuffer("CompTypeRequiredException: ").append(info).toString());
	}
}
