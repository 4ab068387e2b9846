/*
 * Builds a persistentClass element from a PDL string with one courses attribute whose content tags
 * vary, parses it with PDLParser and inspects the TableComponent tree that comes back. Further
 * cases check that a content tag without compType and a collection without a tag for its elements
 * each throw their exception, and that AbstractSQLFactory.Registry keeps every parsed version of a
 * class while giving one latest tree per class.
 */
package persistence;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

import org.w3c.dom.Node;

import persistence.exceptions.CompTypeRequiredException;
import persistence.exceptions.MissingContentTagException;
import persistence.table.TableComponent;

/**
 * PDLParser on hand-written PDL, and the Registry keeping the versions it parses.
 */
public class PDLParserTest extends TestCase {

	/**
	 * database and table are left empty, and contents is pasted into the attribute as is, so it
	 * must be well-formed XML.
	 */
	private static Node persistentClass(String name, String major, String minor, String contents) throws Exception {
		String pdl = "<persistentClass name=\"" + name + "\" extends=\"java.lang.Object\" role=\"container\">"
				+ "<db database=\"\" table=\"\"/><pversion major=\"" + major + "\" minor=\"" + minor + "\"/>"
				+ "<persistentAttribute name=\"courses\" accessor=\"true\" index=\"false\">"
				+ "<get>getCourses</get><set>setCourses</set>" + contents
				+ "</persistentAttribute></persistentClass>";
		// The document element is the persistentClass element itself, which is what PDLParser is
		// given.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(pdl.getBytes("UTF-8"))).getDocumentElement();
	}

	public void testCollectionBecomesTableWithForeignKey() throws Exception {
		TableComponent root = new PDLParser(persistentClass("casestudy.Curriculum", "1", "0",
				"<content compType=\"java.util.Collection\" impClass=\"java.util.ArrayList\"/>"
				+ "<content compType=\"casestudy.Course\" contained=\"false\"/>"), "casestudy.Curriculum").parse();
		assertEquals("alias332108122", root.getProperty("aliasName"));
		// The collection's table is expected as the second child of the class's tree, with
		// compType taken from the second content tag.
		TableComponent courses = (TableComponent) root.getChildren().get(1);
		assertEquals("alias437735757", courses.getProperty("aliasName"));
		assertEquals("casestudy.Course", courses.getProperty("compType"));
		List columns = new ArrayList();
		for (Iterator it = courses.getChildren().iterator(); it.hasNext();)
			columns.add(((TableComponent) it.next()).getComponentName());
		// The column order is asserted too, since the list's toString keeps it.
		assertEquals("[$refOID$, $POSITION$, $courses$]", columns.toString());
	}

	public void testContentWithoutCompTypeIsRefused() throws Exception {
		try {
			new PDLParser(persistentClass("casestudy.Curriculum", "1", "0", "<content size=\"8\"/>"),
					"casestudy.Curriculum").parse();
			fail("a content tag without compType was accepted");
		} catch (CompTypeRequiredException e) {
		}
	}

	public void testCollectionWithoutElementTagIsRefused() throws Exception {
		try {
			new PDLParser(persistentClass("casestudy.Curriculum", "1", "0",
					"<content compType=\"java.util.Collection\"/>"), "casestudy.Curriculum").parse();
			fail("a collection without a content tag for its elements was accepted");
		} catch (MissingContentTagException e) {
		}
	}

	public void testRegistryKeepsVersionsAndGivesTheLatest() throws Exception {
		AbstractSQLFactory.Registry registry = new AbstractSQLFactory.Registry();
		// The expected latest, 2.0, is neither the first nor the last version added, so the result
		// cannot come from insertion order.
		String[][] versions = {{"1", "10"}, {"2", "0"}, {"1", "2"}};
		String contents = "<content compType=\"int\"/>";
		for (int i = 0; i < versions.length; i++)
			registry.addPersistenceTree("casestudy.Curriculum", new PDLParser(
					persistentClass("casestudy.Curriculum", versions[i][0], versions[i][1], contents),
					"casestudy.Curriculum").parse());
		registry.addPersistenceTree("casestudy.Course",
				new PDLParser(persistentClass("casestudy.Course", "1", "0", contents), "casestudy.Course").parse());
		// All three versions of one class are kept, none replacing another.
		assertEquals(3, registry.getPersistenceTree("casestudy.Curriculum").size());
		Collection latest = registry.getLatestPersistenceTrees();
		// One tree per class name: Curriculum and Course.
		assertEquals(2, latest.size());
		List found = new ArrayList();
		for (Iterator it = latest.iterator(); it.hasNext();) {
			TableComponent tree = (TableComponent) it.next();
			found.add(tree.getJavaTypeName() + " " + tree.getProperty("major") + "." + tree.getProperty("minor"));
		}
		assertTrue(found.toString(), found.contains("casestudy.Curriculum 2.0"));
		assertTrue(found.toString(), found.contains("casestudy.Course 1.0"));
	}
}
