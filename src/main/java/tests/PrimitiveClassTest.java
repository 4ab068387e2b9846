package tests;

import junit.framework.TestCase;

import persistence.type.ObjectID;

import testApp.PersistentClass;
import testApp.PrimitiveClass;

/**
 * JUnit Testcases for the PrimitiveClass
 * 
 */
public class PrimitiveClassTest extends TestCase {

	/**
	 * A fresh instance per test method means these fixtures are rebuilt for every test.
	 */
	private PrimitiveClass prim;
	private PersistentClass pers1;
	private PersistentClass pers2;
	private PersistentClass pers3;
	private ObjectID OID;

	/**
	 * JUnit 3 passes the test method name; TestSuite(Class) calls this once per test method.
	 */
	public PrimitiveClassTest(String method) {
		super(method);
	}

	public void testRead() {
		throw new Error("Unresolved compilation problems: \n\tThe method getOID() is undefined for the type PrimitiveClass\n\tThe method getOID() is undefined for the type PrimitiveClass\n");
	}

	protected void setUp() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tThe method getOID() is undefined for the type PrimitiveClass\n\tThe method write() is undefined for the type PersistentClass\n\tThe method write() is undefined for the type PersistentClass\n\tThe method write() is undefined for the type PersistentClass\n\tThe method write() is undefined for the type PrimitiveClass\n");
	}

	protected void tearDown() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tThe method delete() is undefined for the type PrimitiveClass\n\tThe method delete() is undefined for the type PersistentClass\n\tThe method delete() is undefined for the type PersistentClass\n\tThe method delete() is undefined for the type PersistentClass\n");
	}
}
