package tests;

import casestudy.Course;
import casestudy.Student;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import junit.framework.TestCase;

import persistence.type.ObjectID;
import persistence.type.Persistent;

/**
 * JUnit timing test for reading persistent objects
 * 
 */
public class TestMain extends TestCase {

	/**
	 * setUp sets prev before it writes the case study, so the first value stored in collec is the
	 * time setUp took, in milliseconds.
	 */
	private long prev = 0;
	private long curr = 0;

	ObjectID id = null;
	private CaseStudy caseStudy;
	
	/**
	 * Times in milliseconds, in the order measured; each test instance starts with an empty list.
	 */
	Collection collec = new ArrayList();

	public TestMain(String method) {
		super(method);
	}

	/**
	 * Times the read method and prints the measured durations.
	 */
	public void testQueries() {

		curr = (new java.util.Date()).getTime();
		collec.add(new Long(curr - prev));
		prev = (new java.util.Date()).getTime();

		Student stu = (Student) Persistent.QueryManager.read(id, true);

		// Elapsed milliseconds for the read call alone, measured from prev set just before it.
		curr = (new java.util.Date()).getTime();
		collec.add(new Long(curr - prev));
		prev = (new java.util.Date()).getTime();

		Iterator it = collec.iterator();
		while (it.hasNext())
			System.out.println(it.next());

		assertEquals("S1", stu.getStudentID());
		assertEquals("Last1", stu.getName().getLastName());
		assertEquals("Street 1", stu.getAdres().getStreet());
		assertEquals("Department 1", stu.getProgramOfStudy().getDepartment());
		assertEquals(11, stu.getYearOfStudy().getLow());
		Iterator courses = stu.getYearOfStudy().getCourses().iterator();
		for (int i = 1; i < 4; i++) {
			Course course = (Course) courses.next();
			assertEquals("Course " + i, course.getCourseName());
			assertEquals("Course " + (i - 1), ((Course) course.getPrerequisites().iterator().next()).getCourseName());
		}
		assertFalse(courses.hasNext());
		return;
	}

	protected void setUp() throws Exception {
		prev = (new java.util.Date()).getTime();
		caseStudy = new CaseStudy();
		id = caseStudy.students[1].getOID();
	}

	protected void tearDown() throws Exception {
		caseStudy.delete();
		super.tearDown();
	}
}
