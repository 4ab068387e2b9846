package tests;

import junit.framework.TestCase;

import persistence.type.ObjectID;

import testApp.ChildPersistentClass;

/**
 * JUnit Testcases for the ChildPersistentClass
 */
public class ChildPersistentClassTest extends TestCase 
{
    /**
     * JUnit 3 creates a new instance for each test method, so these fields never carry over
     * between tests.
     */
    private ChildPersistentClass pers1; 
    private ObjectID OID;

	/**
	 * The method name picks which test this instance runs.
	 */
	public ChildPersistentClassTest(String method) 
	{
		super(method);
	}
	
    public void testRead() 
    {
    	throw new Error("Unresolved compilation problem: \n\tThe method getOID() is undefined for the type ChildPersistentClass\n");
    }
    
    protected void setUp() throws Exception {
		throw new Error("Unresolved compilation problem: \n\tThe method write() is undefined for the type ChildPersistentClass\n");
	}
    
	protected void tearDown() throws Exception {
		throw new Error("Unresolved compilation problem: \n\tThe method delete() is undefined for the type ChildPersistentClass\n");
	}
	
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problems: \n\tThe method write() is undefined for the type ChildPersistentClass\n\tThe method getOID() is undefined for the type ChildPersistentClass\n\tThe method delete() is undefined for the type ChildPersistentClass\n");
	}
}
