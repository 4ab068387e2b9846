/*
 * Writes a PrimitiveClass holding primitives, a four-dimensional int array, nested collections of
 * PersistentClass objects, a map from Double keys to int matrices and a reference to pers1, then
 * reads it back through QueryManager and checks each value. setUp writes the three PersistentClass
 * objects before prim, and tearDown deletes prim before them.
 */
package tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import junit.framework.TestCase;

import persistence.type.ObjectID;
import persistence.type.Persistent;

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
		PrimitiveClass read = (PrimitiveClass) Persistent.QueryManager.read(prim.getOID(), true);
		assertEquals(prim.getOID(), read.getOID());
		assertEquals(5, read.getAnInt());
		assertEquals("text", read.getAString());
		// A delta of 0 demands an exact match, which holds here since 2.5 is exact in binary.
		assertEquals(2.5, read.getAWeirdDouble(), 0);
		assertTrue(Arrays.deepEquals(prim.getDrieD(), read.getDrieD()));
		// The checks expect both levels of collection in insertion order: pers1 then pers2, then
		// the list with pers3.
		Iterator outer = read.getColl().iterator();
		Iterator first = ((Collection) outer.next()).iterator();
		assertEquals(pers1.getOID(), ((PersistentClass) first.next()).getOID());
		assertEquals(pers2.getOID(), ((PersistentClass) first.next()).getOID());
		assertFalse(first.hasNext());
		assertEquals(pers3.getOID(), ((PersistentClass) ((Collection) outer.next()).iterator().next()).getOID());
		assertFalse(outer.hasNext());
		assertEquals(2, read.getMap().size());
		// Lookup works with a fresh Double because Double.equals compares values, not identity.
		assertTrue(Arrays.deepEquals(new int[][] {{1, 2}, {3, 4}}, (int[][]) read.getMap().get(Double.valueOf(0.5))));
		assertTrue(Arrays.deepEquals(new int[][] {{5}}, (int[][]) read.getMap().get(Double.valueOf(-1))));
		// a deep read reads the referenced object's own rows
		assertTrue(Arrays.equals(new int[] {8, 9}, read.getPersObj().getIn()));
	}

	protected void setUp() throws Exception {
		pers1 = new PersistentClass();
		pers1.setIn(new int[] {8, 9});
		pers1.write();
		pers2 = new PersistentClass();
		pers2.write();
		pers3 = new PersistentClass();
		pers3.write();
		prim = new PrimitiveClass();
		prim.setAnInt(5);
		prim.setAWeirdString("text");
		prim.setADouble(2.5);
		int[][][][] drieD = new int[2][3][2][2];
		// Each i from 0 to 23 fills one of the 2*3*2*2 cells; for example i = 13 gives
		// [1][0][0][1] = 169.
		for (int i = 0; i < 24; i++)
			drieD[i / 12][i / 4 % 3][i / 2 % 2][i % 2] = i * i;
		prim.setDrieD(drieD);
		ArrayList coll = new ArrayList();
		coll.add(new ArrayList(Arrays.asList(new PersistentClass[] {pers1, pers2})));
		coll.add(new ArrayList(Arrays.asList(new PersistentClass[] {pers3})));
		prim.setColl(coll);
		HashMap map = new HashMap();
		map.put(Double.valueOf(0.5), new int[][] {{1, 2}, {3, 4}});
		map.put(Double.valueOf(-1), new int[][] {{5}});
		prim.setMap(map);
		prim.setPersObj(pers1);
		prim.write();
		OID = prim.getOID();
	}

	protected void tearDown() throws Exception {
		prim.delete();
		pers1.delete();
		pers2.delete();
		pers3.delete();
	}
}
