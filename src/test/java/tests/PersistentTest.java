/*
 * Each test gets a fresh CaseStudy written in setUp and deleted in tearDown, and exercises
 * Persistent.QueryManager.read, write, update and delete on case-study and testApp objects. The
 * tests expect read(oid, true) to give back the same instance on a second call and read(oid,
 * false) a new one whose references carry only their object ID. Objects a test writes beyond the
 * case study it deletes itself, and a case-study object it deletes it writes again.
 */
package tests;

import casestudy.Course;
import casestudy.Name;
import casestudy.Student;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import persistence.type.ConnectionFactory;
import persistence.type.Persistent;

import testApp.PrimitiveClass;

/**
 * Shallow reads, updates of collections and maps, contained objects, the cache, and nested maps
 * and arrays.
 */
public class PersistentTest extends TestCase
{
	private CaseStudy caseStudy;

	protected void setUp() throws Exception
	{
		caseStudy = new CaseStudy();
	}

	protected void tearDown() throws Exception
	{
		caseStudy.delete();
	}

	public void testShallowReadGivesReferencesWithTheirObjectIDOnly()
	{
		// The name keeps the OID of the student's own Name, but its last name reads as "" instead
		// of Last0 and the curriculum has no courses list, so references are not loaded.
		Student student = (Student) Persistent.QueryManager.read(caseStudy.students[0].getOID(), false);
		assertEquals("S0", student.getStudentID());
		assertEquals(caseStudy.students[0].getName().getOID(), student.getName().getOID());
		assertEquals("", student.getName().getLastName());
		assertNull(student.getYearOfStudy().getCourses());
	}

	public void testCacheAnswersASecondReadAndForgetsADeletedObject() throws Exception
	{
		Course course = new Course();
		course.setCourseName("Cached");
		course.write();
		Object first = Persistent.QueryManager.read(course.getOID(), true);
		// The second cached read returns the very same object; an uncached read builds a new one.
		assertSame(first, Persistent.QueryManager.read(course.getOID(), true));
		assertNotSame(first, Persistent.QueryManager.read(course.getOID(), false));
		course.delete();
		// Once the row is deleted neither mode returns the object, so delete also clears it from
		// the cache.
		assertNull(Persistent.QueryManager.read(course.getOID(), true));
		assertNull(Persistent.QueryManager.read(course.getOID(), false));
	}

	public void testAReadThatFailsIsReported() throws Exception
	{
		Course course = new Course();
		course.write();
		ConnectionFactory fac = new ConnectionFactory();
		Connection conn = fac.getConnection();
		// Plain JDBC sets this course's $courseName$ to SQL NULL behind the persistence layer, so
		// the row no longer reads back; the read must end in a RuntimeException, and the course is
		// deleted in finally either way.
		PreparedStatement stmt = conn.prepareStatement("update alias799232454 set $courseName$=NULL where $OID$=?");
		stmt.setString(1, course.getOID().toString());
		stmt.executeUpdate();
		fac.closeConnection(conn);
		try {
			Persistent.QueryManager.read(course.getOID(), false);
			fail("a row that could not be read gave no error");
		} catch (RuntimeException e) {
		} finally {
			course.delete();
		}
	}

	public void testDeleteRemovesContainedObjectsOnly() throws Exception
	{
		Student student = caseStudy.students[1];
		// Name and address go with the student, which contains them, while the major is only
		// referenced and stays.
		student.delete();
		assertNull(Persistent.QueryManager.read(student.getOID(), true));
		assertNull(Persistent.QueryManager.read(student.getName().getOID(), true));
		assertNull(Persistent.QueryManager.read(student.getAdres().getOID(), true));
		assertNotNull(Persistent.QueryManager.read(student.getProgramOfStudy().getOID(), true));
		// Writing the student again restores the case study for tearDown.
		student.write();
	}

	public void testUpdateReplacesCollectionMapAndContainedRows() throws Exception
	{
		PrimitiveClass prim = new PrimitiveClass();
		ArrayList inner = new ArrayList();
		ArrayList coll = new ArrayList();
		coll.add(inner);
		prim.setColl(coll);
		HashMap map = new HashMap();
		map.put(Double.valueOf(1), new int[][] {{1}});
		prim.setMap(map);
		prim.write();
		coll.add(new ArrayList());
		// Key 1 is removed and key 2 added, so update must drop the old map row and not only add
		// the new one; the read then finds a single entry.
		map.remove(Double.valueOf(1));
		map.put(Double.valueOf(2), new int[][] {{2, 3}});
		prim.update();
		PrimitiveClass read = (PrimitiveClass) Persistent.QueryManager.read(prim.getOID(), true);
		assertEquals(1, read.getMap().size());
		assertTrue(Arrays.deepEquals(new int[][] {{2, 3}}, (int[][]) read.getMap().get(Double.valueOf(2))));
		// an empty collection has no rows, so it reads back as null
		assertEquals(Arrays.asList(new Object[] {null, null}), read.getColl());
		prim.delete();

		// a string key with a quote, in a map inside a list
		testApp.PersistentClass pers = new testApp.PersistentClass();
		// notOrdinarySetter is the setter the PDL names for this attribute; the map added to getAr
		// afterwards reaches the database only through update.
		pers.notOrdinarySetter(new ArrayList());
		pers.write();
		HashMap keyed = new HashMap();
		keyed.put("it's", new ArrayList(Arrays.asList(new Integer[] {Integer.valueOf(3)})));
		pers.getAr().add(keyed);
		pers.update();
		testApp.PersistentClass readPers = (testApp.PersistentClass) Persistent.QueryManager.read(pers.getOID(), true);
		assertEquals(Arrays.asList(new Integer[] {Integer.valueOf(3)}), ((Map) readPers.getAr().get(0)).get("it's"));
		pers.delete();

		Student student = caseStudy.students[0];
		Name name = student.getName();
		// Only the contained name changes, and updating the student is expected to write it as
		// well.
		name.setLastName("Renamed");
		student.setStudentID("S9");
		student.update();
		Student again = (Student) Persistent.QueryManager.read(student.getOID(), true);
		assertEquals("S9", again.getStudentID());
		assertEquals("Renamed", again.getName().getLastName());
	}

	public void testNestedMapsArraysAndCollections() throws Exception
	{
		PrimitiveClass element = new PrimitiveClass();
		element.write();
		testApp.testPackage.PersistentClass pers = new testApp.testPackage.PersistentClass();
		// The null slot of the array has to read back as null, not as an object.
		pers.setArray(new PrimitiveClass[][] {{element, null}});
		Map[][] mapArray = new Map[1][2];
		mapArray[0][1] = new HashMap();
		mapArray[0][1].put(Double.valueOf(4), new ArrayList(Arrays.asList(new Double[] {Double.valueOf(1.5)})));
		pers.setMapArray(mapArray);
		Map[][] dubbeleMapArray = new Map[1][1];
		dubbeleMapArray[0][0] = new HashMap();
		ArrayList doubles = new ArrayList(Arrays.asList(new Double[] {Double.valueOf(7)}));
		// A map value can itself be an array of collections, here one list of doubles.
		dubbeleMapArray[0][0].put(Double.valueOf(3), new Collection[] {doubles});
		pers.setDubbeleMapArray(dubbeleMapArray);
		HashMap map = new HashMap();
		ArrayList arrays = new ArrayList();
		arrays.add(new int[][] {{6}});
		map.put(Double.valueOf(5), arrays);
		pers.setMap(map);
		pers.write();

		// Even this shallow read brings back the nested maps and collections in full; only the
		// PrimitiveClass in the array is compared by its OID.
		testApp.testPackage.PersistentClass read = (testApp.testPackage.PersistentClass) Persistent.QueryManager.read(pers.getOID(), false);
		assertEquals(element.getOID(), read.getArray()[0][0].getOID());
		assertNull(read.getArray()[0][1]);
		assertEquals(Arrays.asList(new Double[] {Double.valueOf(1.5)}), read.getMapArray()[0][1].get(Double.valueOf(4)));
		assertEquals(doubles, ((Collection[]) read.getDubbeleMapArray()[0][0].get(Double.valueOf(3)))[0]);
		assertTrue(Arrays.deepEquals(new int[][] {{6}}, (int[][]) ((Collection) read.getMap().get(Double.valueOf(5))).iterator().next()));
		pers.delete();
		element.delete();
	}
}
