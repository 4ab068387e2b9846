package testApp;

import java.util.Collection;
import java.util.Map;

public class PrimitiveClass {

	private int anInt;
	private String aString;
	private double aDouble;
	/**
	 * Boxed, so it can be null; aDouble and anInt start at 0 instead.
	 */
	private Float aFloat;

	/**
	 * Four-dimensional int array; the getter and setter pass the same reference through without
	 * copying.
	 */
	private int drieD[][][][];

	private Collection coll;
	private Map map;

	private PersistentClass persObj;

	private class TestClass {

		protected class InnerTestClass {
		}
	}
	/**
	 * Static, so it can be built without a PrimitiveClass instance, unlike the inner TestClass.
	 */
	protected static class NestedClass {
		private int anInt;

		public NestedClass() {
		}
		public int getAnInt() {
			return anInt;
		}
		public void setAnInt(int i) {
			anInt = i;
		}
	}

	/**
	 * @return Returns the aDouble.
	 */
	public double getAWeirdDouble() {
		return aDouble;
	}
	/**
	 * @return Returns the aFloat.
	 */
	public Float getAFloat() {
		return aFloat;
	}

	/**
	 * @return Returns the anInt.
	 */
	public int getAnInt() {
		return anInt;
	}

	/**
	 * @return Returns the aString.
	 */
	public String getAString() {
		return aString;
	}

	/**
	 * @param value
	 *            The aDouble to set.
	 */
	public void setADouble(double value) {
		aDouble = value;
	}

	/**
	 * @param value
	 *            The aFloat to set.
	 */
	public void setAFloat(Float value) {
		aFloat = value;
	}

	/**
	 * @param value
	 *            The anInt to set.
	 */
	public void setAnInt(int value) {
		anInt = value;
	}

	/**
	 * @param string
	 *            The aString to set.
	 */
	public void setAWeirdString(String string) {
		aString = string;
	}

	public int[][][][] getDrieD() {
		return drieD;
	}
	public void setDrieD(int[][][][] drie) {
		drieD = drie;
	}

	public Collection getColl() {
		return this.coll;
	}

	public void setColl(Collection collection) {
		this.coll = collection;
	}

	public Map getMap() {
		return this.map;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public PersistentClass getPersObj() {
		return this.persObj;
	}

	public void setPersObj(PersistentClass persObj) {
		this.persObj = persObj;
	}

}
