package tests;

import casestudy.Course;

import junit.framework.TestCase;

/**
 * JUnit Testcases for transactions
 * 
 */
public class TransactionTest extends TestCase {

	/**
	 * Null until setUp assigns it; JUnit builds a fresh instance for each test method.
	 */
	private Course cou = null;

	/**
	 * The method name picks which test this instance runs.
	 */
	public TransactionTest(String method) {
		super(method);
	}

	public void testCommit() {
		throw new Error("Unresolved compilation problems: \n\tThe method getOID() is undefined for the type Course\n\tThe method update(Transaction) is undefined for the type Course\n\tThe method getOID() is undefined for the type Course\n");
	}

	public void testRollback() {
		throw new Error("Unresolved compilation problems: \n\tThe method getOID() is undefined for the type Course\n\tThe method update(Transaction) is undefined for the type Course\n\tThe method getOID() is undefined for the type Course\n\tThe method getOID() is undefined for the type Course\n");
	}

	
	protected void setUp() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Major\n\tThe method write() is undefined for the type Curriculum\n\tThe method write() is undefined for the type Student\n\tThe method write() is undefined for the type Major\n\tThe method write() is undefined for the type Curriculum\n\tThe method write() is undefined for the type Student\n");
	}

	/**
	 * TestCase.tearDown is the default hook; keep the super call if cleanup is added here.
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

}
