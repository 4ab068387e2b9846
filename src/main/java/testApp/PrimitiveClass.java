package testApp;

import java.util.Collection;
import java.util.Map;

/**
 * @pversion major="1" minor="0"
 */
public class PrimitiveClass {

	/**
	 * @persistent
	 */
	private int anInt;
	/**
	 * @persistent
	 * @set setAWeirdString
	 */
	private String aString;
	/**
	 * @persistent
	 * @get getAWeirdDouble
	 */
	private double aDouble;
	/**
	 * Boxed, so it can be null; aDouble and anInt start at 0 instead.
	 */
	private Float aFloat;

	/**
	 * Four-dimensional int array; the getter and setter pass the same reference through without
	 * copying.
	 * @persistent
	 */
	private int drieD[][][][];

	/**
	 * @persistent
	 * @content compType="java.util.Collection"
	 * @content compType="testApp.PersistentClass"
	 */
	private Collection coll;
	/**
	 * @persistent
	 * @content compType="int[][]" compTypeKey="java.lang.Double"
	 */
	private Map map;

	/**
	 * @persistent
	 */
	private PersistentClass persObj;

	/**
	 * @pversion major="58" minor="0"
	 */
	private class TestClass {

		/**
		 * @pversion major="666" minor="333"
		 */
		protected class InnerTestClass {
		}
	}
	/**
	 * Static, so it can be built without a PrimitiveClass instance, unlike the inner TestClass.
	 * @pversion major="15" minor="0"
	 */
	protected static class NestedClass {
		/**
		 * @persistent
		 */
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
