/*
 * Runs course changes inside a Transaction on a fresh CaseStudy. testCommit expects the new name
 * to be readable after commit; testRollback expects courses[1] to keep "Course 1" and the Course
 * written in the transaction to read as null.
 */
package tests;

import casestudy.Course;

import junit.framework.TestCase;

import persistence.transaction.Transaction;
import persistence.type.Persistent;

/**
 * JUnit Testcases for transactions
 * 
 */
public class TransactionTest extends TestCase {

	private Course cou = null;
	private CaseStudy caseStudy;

	public TransactionTest(String method) {
		super(method);
	}

	public void testCommit() throws Exception {
		Transaction t = Persistent.QueryManager.newTransaction();
		t.start();
		// start must precede update(t); commit or rollback then ends the transaction, as the
		// isActive checks confirm.
		assertTrue(t.isActive());
		cou.setCourseName("Committed");
		cou.update(t);
		t.commit();
		assertFalse(t.isActive());
		assertEquals("Committed", ((Course) Persistent.QueryManager.read(cou.getOID(), false)).getCourseName());
	}

	public void testRollback() throws Exception {
		Transaction t = Persistent.QueryManager.newTransaction();
		t.start();
		cou.setCourseName("Rolled back");
		cou.update(t);
		Course other = new Course();
		other.write(t);
		t.rollback();
		assertFalse(t.isActive());
		assertEquals("Course 1", ((Course) Persistent.QueryManager.read(cou.getOID(), false)).getCourseName());
		assertNull(Persistent.QueryManager.read(other.getOID(), false));
	}

	
	/**
	 * Each test builds its own CaseStudy, and tearDown deletes it after the test.
	 */
	protected void setUp() throws Exception {
		caseStudy = new CaseStudy();
		cou = caseStudy.courses[1];
	}

	protected void tearDown() throws Exception {
		caseStudy.delete();
		super.tearDown();
	}

}
