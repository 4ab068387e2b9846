package persistence.table;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import persistence.visitor.TableComponentVisitor;

/**
 * <b>TableComponent</b> is the base class for tables and their attributes. It implements the composite pattern.
 */
public abstract class TableComponent {

	private String componentName = null;
	private String javaTypeName = null;

	/**
	 * default size of the OID key.
	 */
	protected static final int OIDLength = 1000;

	/**
	 * Keys and values are Strings. Flags are kept as "true"/"false" text, not booleans.
	 */
	private Map propertiesMap = new HashMap();

	/**
	 * constructor, left empty to forbid public constructors.
	 */
	protected TableComponent() {

	}

	/**
	 * Intentionally left empty for leaves, overridden by Table.
	 */
	public void add(TableComponent t) {
	}
	/**
	 * Intentionally left empty for leaves, overridden by Table.
	 */
	public void remove(TableComponent t) {
	}

	/**
	 * returns null, this function is meant to be overridden by Table.
	 * @return null
	 */
	public List getChildren() {
		return null;
	}
	/**
	 * returns the name of the component.
	 * @return the name of the component.
	 */
	public String getComponentName() {
		return componentName;
	}


	/**
	 * returns properties map, this way other properties can be set and returned.
	 * @return returns properties map, this way other properties can be set and returned.
	 */
	public Map getPropertiesMap(){
		// Returns the live map. Entries put through it are seen by getProperty.
		return this.propertiesMap;
	}
	/**
	 * replaces the properties map.
	 * @param map
	 */
	public void setPropertiesMap(Map map){
		// The map replaces the old one without a copy. Non-String values make getProperty throw
		// ClassCastException, and a null map fails on the next property call.
		propertiesMap = map;
	}
	/**
	 * adds properties key value pair to propertiesMap.
	 * @param key
	 * @param value
	 */
	public void addProperty(String key,String value){
		propertiesMap.put(key,value);
	}

	/**
	 *  returns the property with <b>key</b> as its associated key.
	 *  
	 *  <br>If not present and it is <ul>
	 * <li><b>root</b> then false</li>
	 * <li>starting with <b>size</b> then -1</li>
	 * <li><b>accessor</b> and <b>index</b> then false.</li>
	 * </ul>
	 *
	 * @param key property's key
	 * @return the property or null if there is none.
	 */
	public String getProperty(String key) {
		// A stored value is returned as is. Defaults cover only missing keys: root, any key
		// starting with size (e.g. "sizeX" gives "-1"), accessor and index. A null key throws
		// NullPointerException when nothing is stored for it.
		String res = (String) propertiesMap.get(key);
		if (res == null) {
			if (key.equals("root")) {
				res = "false";
			} else if (key.startsWith("size")) {
				res = "-1";
			} else if (key.equals("accessor")) {
				res = "false";
			} else if (key.equals("index")) {
				res = "false";
			}
		}
		return res;
	}
	/**
	 * @param key
	 * @return whether a property with <b>key</b> as its associated key is present
	 */
	public boolean hasProperty(String key){
		// Sees only stored entries, not defaults. hasProperty("root") can be false while
		// getProperty("root") returns "false".
		return propertiesMap.containsKey(key);
	}



	/**
	 * sets the name of the component.
	 * @param string
	 */
	public void setComponentName(String string) {
		componentName = string;
	}

	/**
	 * returns true, this method should be overridden by composite classes.
	 * @return true 
	 */
	public boolean isLeaf() {
		return true;
	}

	/**
	 * gives an overview of the children with their children by calling private method 
	 * with the same name and prefix ("").
	 */
	public String toString() {
		// Lists the children only, not this component's own name. A Table with OID and POSITION
		// gives "OID\nPOSITION\n", and a table with no children gives "".
		String res = "";
		List chil = getChildren();
		// A null child list marks a leaf here. The private overload tests isLeaf() instead.
		if (chil == null) {
			// a leaf has no children, describe the component itself
			return toString("");
		}
		Iterator it = chil.iterator();
		while (it.hasNext()) {
			res += ((TableComponent) it.next()).toString("");
		}
		return res;
	}
	/**
	 * returns a string with this TableComponent and its children. The string is TAB-separated, and each child has a NEWLINE after it.
	 * @param dim
	 * @return the string
	 */
	private String toString(String dim) {
		String res = "";
		// Composite children are written with one more tab of indent than their parent.
		if (isLeaf() == false) {
			List chil = getChildren();
			Iterator it = chil.iterator();
			while (it.hasNext()) {
				res += (dim + ((TableComponent) it.next()).toString(dim + "\t"));
			}
			return res;
		} else {
			res += (dim + getComponentName() + "\n");
		}
		return res;
	}

	/**
	 * makes this data ready for visits of concrete visitors.
	 * @param visitor
	 */
	abstract public void accept(TableComponentVisitor visitor);

	/**
	 * returns javaTypeName
	 * @return javaTypeName
	 */
	public String getJavaTypeName() {
		return javaTypeName;
	}
	/**
	 * sets the javaTypeName
	 * @param string
	 */
	public void setJavaTypeName(String string) {
		javaTypeName = string;
	}
	/**
	 * returns the OIDLength
	 * @return OIDLength
	 */
	public static int getOIDLength() {
		return OIDLength;
	}

}
