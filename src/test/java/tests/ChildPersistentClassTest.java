/*
 * Writes a ChildPersistentClass graph in setUp, reads it back by ObjectID in testRead, and deletes
 * every written object in tearDown. setUp writes inner and element before pers1, so both already
 * have ObjectIDs when pers1 refers to them and when testRead compares element's ObjectID.
 */
package tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import junit.framework.TestCase;

import persistence.type.ObjectID;
import persistence.type.Persistent;

import testApp.ChildPersistentClass;
import testApp.PersistentClass;

/**
 * JUnit Testcases for the ChildPersistentClass
 */
public class ChildPersistentClassTest extends TestCase 
{
    private ChildPersistentClass pers1; 
    private ObjectID OID;
    private PersistentClass.PersistentInnerClass inner;
    private PersistentClass element;

	public ChildPersistentClassTest(String method) 
	{
		super(method);
	}
	
    public void testRead() 
    {
    	ChildPersistentClass read = (ChildPersistentClass)Persistent.QueryManager.read(OID, true);
    	assertEquals(OID, read.getOID());
    	assertEquals(42, read.getNotInherited());
    	// the inherited row
    	assertTrue(Arrays.equals(new int[] {3, 1, 4}, read.getIn()));
    	assertEquals(7, read.getInn().getJ());
    	// an ArrayList of arrays of collections of PersistentClass
    	assertEquals(1, read.getRij().size());
    	Collection[] row = (Collection[])read.getRij().get(0);
    	assertEquals(2, row.length);
    	assertEquals(element.getOID(), ((PersistentClass)row[1].iterator().next()).getOID());
    	// reading the inherited row left the ObjectID as it was, so the cache answers
    	assertSame(read, Persistent.QueryManager.read(OID, true));
    }
    
    protected void setUp() throws Exception {
		pers1 = new ChildPersistentClass();
		pers1.setNotInherited(42);
		pers1.setIn(new int[] {3, 1, 4});
		// PersistentInnerClass is non-static, so pers1 serves as the enclosing instance.
		inner = pers1.new PersistentInnerClass();
		inner.setJ(7);
		inner.write();
		pers1.setInn(inner);
		element = new PersistentClass();
		element.write();
		ArrayList elements = new ArrayList();
		elements.add(element);
		ArrayList rij = new ArrayList();
		// One row of two collections, index 0 empty and index 1 holding element; testRead expects
		// length 2 and element's ObjectID at index 1.
		rij.add(new Collection[] {new ArrayList(), elements});
		pers1.setRij(rij);
		pers1.write();
		OID = pers1.getOID();
	}
    
	/**
	 * Deletes pers1, inner and element, the three objects setUp wrote.
	 */
	protected void tearDown() throws Exception {
		pers1.delete();
		inner.delete();
		element.delete();
	}
	
	/**
	 * Runs outside JUnit: writes a default ChildPersistentClass, prints its ObjectID with what
	 * read returns for it, then deletes it.
	 */
	public static void main(String[] args) throws Exception {
		ChildPersistentClass pers = new ChildPersistentClass();
		pers.write();
		System.out.println(pers.getOID() + ": " + Persistent.QueryManager.read(pers.getOID(), true));
		pers.delete();
	}
}
