/*
 * Changes the name and weight of courses[2] from a new CaseStudy and calls update without a
 * transaction. It then reads the course back by ObjectID and compares both fields.
 */
package tests;

import casestudy.Course;

import junit.framework.TestCase;

import persistence.type.Persistent;

/**
 * JUnit Testcases for updates
 * 
 */
public class UpdateTest extends TestCase {

	private Course cou = null;
	private CaseStudy caseStudy;

	public UpdateTest(String method) {
		super(method);
	}

	public void testUpdate() throws Exception {
		cou.setCourseName("Rock 'n' Roll");
		cou.setCourseWeight(9);
		cou.update();
		Course read = (Course) Persistent.QueryManager.read(cou.getOID(), false);
		assertEquals("Rock 'n' Roll", read.getCourseName());
		assertEquals(9, read.getCourseWeight());
		// The copy that is read back must carry the same ObjectID as the updated course.
		assertEquals(cou.getOID(), read.getOID());
	}

	
	protected void setUp() throws Exception {
		caseStudy = new CaseStudy();
		cou = caseStudy.courses[2];
	}

	protected void tearDown() throws Exception {
		caseStudy.delete();
		super.tearDown();
	}

}
