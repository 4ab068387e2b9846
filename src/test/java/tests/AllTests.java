/*
 * Builds one JUnit suite from four test classes; each TestSuite built from a class runs that
 * class's public test methods.
 */
package tests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * All tests
 */
public class	AllTests	
{
	public static Test suite() 
	{
		TestSuite suite= new TestSuite("Test for tests");
		//$JUnit-BEGIN$
		suite.addTest(new TestSuite(ChildPersistentClassTest.class));
    	suite.addTest(new TestSuite(PrimitiveClassTest.class));
    	suite.addTest(new TestSuite(UpdateTest.class));
    	suite.addTest(new TestSuite(TransactionTest.class));

    	//$JUnit-END$
		return suite;
	}
}
