package tests;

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
	 * prev starts at 0, so the first value stored in collec is the current time since the epoch in
	 * milliseconds, not an interval.
	 */
	private long prev = 0;
	private long curr = 0;

	ObjectID id = null;
	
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
			System.out.println((Long)(it.next()));
		
		return;
	}

	protected void setUp() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Course\n\tThe method write() is undefined for the type Major\n\tThe method write() is undefined for the type Curriculum\n\tThe method write() is undefined for the type Student\n\tThe method getOID() is undefined for the type Student\n\tThe method write() is undefined for the type Major\n\tThe method write() is undefined for the type Curriculum\n\tThe method write() is undefined for the type Student\n");
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}
}
