package tests;

import casestudy.Course;

import junit.framework.TestCase;

/**
 * JUnit Testcases for updates
 * 
 */
public class UpdateTest extends TestCase {

	/**
	 * Null until setUp assigns it; each test method gets its own instance.
	 */
	private Course cou = null;

	/**
	 * The method name picks which test this instance runs.
	 */
	public UpdateTest(String method) {
		super(method);
	}

	public void testUpdate() {
		throw new Error("Unresolved compilation problems: \n\tThe method getOID() is undefined for the type Course\n\tThe method update() is undefined for the type Course\n\tThe method getOID() is undefined for the type Course\n");
	}

	
	protected void setUp() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Major\n\tThe method write() is undefined for the type Curriculum\n\tThe method write() is undefined for the type Student\n\tThe method write() is undefined for the type Major\n\tThe method write() is undefined for the type Curriculum\n\tThe method write() is undefined for the type Student\n");
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

}
