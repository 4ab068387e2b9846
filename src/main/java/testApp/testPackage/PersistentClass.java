package testApp.testPackage;

import java.util.Collection;
import java.util.Map;

import testApp.PrimitiveClass;

/**
 * Same simple name as testApp.PersistentClass, so code importing both must qualify one of them.
 * @pversion major="13" minor="0"
 */
public class PersistentClass {

	/**
	 * @persistent
	 */
	private PrimitiveClass[][] array;
	/**
	 * @persistent
	 * @content compType="java.util.Collection"
	 * @content compType="testApp.PrimitiveClass"
	 */
	private Collection coll;
	/**
	 * @persistent
	 * @content compType="java.util.Collection" compTypeKey="java.lang.Double"
	 * @content compType="java.lang.Double"
	 */
	private Map[][] mapArray;
	/**
	 * @persistent
	 * @content compType="java.util.Collection" compTypeKey="java.lang.Double"
	 * @content compType="int[][]"
	 */
	private Map map;
	/**
	 * Same type as mapArray but a separate field; every field here stays null until its setter
	 * runs.
	 * @persistent
	 * @content compType="java.util.Collection[]" compTypeKey="java.lang.Double"
	 * @content compType="java.lang.Double"
	 */
	private Map[][] dubbeleMapArray;

	public PersistentClass() {

	}

	public PrimitiveClass[][] getArray() {
		return array;
	}

	public Collection getColl() {
		return coll;
	}

	public Map[][] getDubbeleMapArray() {
		return dubbeleMapArray;
	}

	public Map getMap() {
		return map;
	}

	public Map[][] getMapArray() {
		return mapArray;
	}

	public void setArray(PrimitiveClass[][] array) {
		this.array = array;
	}

	public void setColl(Collection coll) {
		this.coll = coll;
	}

	public void setDubbeleMapArray(Map[][] dubbeleMapArray) {
		this.dubbeleMapArray = dubbeleMapArray;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public void setMapArray(Map[][] mapArray) {
		this.mapArray = mapArray;
	}

}
