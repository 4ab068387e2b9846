package testApp.testPackage;

import java.util.Collection;
import java.util.Map;

import testApp.PrimitiveClass;

/**
 * Same simple name as testApp.PersistentClass, so code importing both must qualify one of them.
 */
public class PersistentClass {

	private PrimitiveClass[][] array;
	private Collection coll;
	private Map[][] mapArray;
	private Map map;
	/**
	 * Same type as mapArray but a separate field; every field here stays null until its setter
	 * runs.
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
