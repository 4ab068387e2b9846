package persistence.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import persistence.visitor.TableComponentVisitor;

/**
 * This class Table is a composite.
 */
public class Table extends TableComponent {

	/**
	 * getChildren() returns this list itself, so callers that change it change the table.
	 */
	private List attributes;

	/**
	 * constructor for class Table, adds a <i>OID</i> {@link Attribute Attribute} as the key, its length is of a default size.
	 *  Setting and getting parameters are set, and the accessor and index properties are set to true.
	 */
	public Table() {
		// Only this constructor marks the OID column index=true. The String constructor leaves
		// index unset, so it reads "false".
		attributes = new ArrayList();

		TableComponent OID = new Attribute();
		OID.addProperty("key", "true");
		OID.setComponentName("OID");
		OID.setJavaTypeName("java.lang.String");
		// Stored as the string "1000", taken from OIDLength.
		OID.addProperty("size", String.valueOf(OIDLength));
		OID.addProperty("get", "getOID");
		OID.addProperty("set", "setOID");
		OID.addProperty("accessor", "true");
		OID.addProperty("index", "true");
		add(OID);

	}
	/**
	 * constructor for class Table, reused by childs of Table to create a table with a specific identifier, as the key.
	 * @param OIDName Name, can for example be OID or refOID
	 */
	protected Table(String OIDName) {

		// Same key column as the default constructor but named OIDName and without the index
		// property.
		attributes = new ArrayList();

		TableComponent OID = new Attribute();
		OID.addProperty("key", "true");
		OID.setComponentName(OIDName);
		OID.setJavaTypeName("java.lang.String");
		OID.addProperty("size", String.valueOf(OIDLength));
		OID.addProperty("get", "getOID");
		OID.addProperty("set", "setOID");
		OID.addProperty("accessor", "true");

		add(OID);
	}
	/**
	 * constructor for class Table, only components in FKeys will be added, 
	 * therefore no OID attribute will be added.
	 * @param FKeys FKeys are the FK's that are used in this table.
	 */
	protected Table(Collection FKeys) {
		// Copies the collection, so later changes to FKeys do not affect the table. A null FKeys
		// throws NullPointerException. Elements are cast to TableComponent only when read.
		attributes = new ArrayList(FKeys);
	}

	/**
	 * {@inheritDoc}
	 * <br>
	 * In this case every element is added to field of type list called attributes.
	 */
	public void add(TableComponent t) {
		attributes.add(t);
	}
	/**
	 * {@inheritDoc}
	 * 
	 * <br>
	 * In this case every element is removed from field of type list called attributes.
	 */
	public void remove(TableComponent t) {
		// Matching uses equals, which TableComponent does not override, so only the same instance
		// is removed, first occurrence only.
		attributes.remove(t);
	}
	/**
	 * {@inheritDoc}
	 */
	public List getChildren() {
		return attributes;
	}
	/**
	 * {@inheritDoc}
	 * <br>
	 * In this case returns false, because Table is a {@link List List} of {@link Attribute Attributes}, so is not a leaf.
	 */
	public boolean isLeaf() {
		return false;
	}
	/**
	 * {@inheritDoc}
	 */
	public void accept(TableComponentVisitor visitor) {
		visitor.visitTable(this);
	}

	/**
	 * {@inheritDoc}
	 * <br>
	 * The default properties for a table are : 
	 * <ul>
	 * 	<li> extends is java.lang.Object </li>
	 * 	<li> minor is 0 </li>
	 * 	<li> root is false </li>
	 * </ul>
	 */
	public String getProperty(String key) {
		
		// Stored values and TableComponent's defaults come first. Then extends, minor and root get
		// table defaults.
		String res = super.getProperty(key);
		if (res == null) {
			if (key.equals("extends")) {
				res = "java.lang.Object";
			} else if (key.equals("minor")) {
				res = "0";
			} else if (key.equals("root")) {
				res = "false";
			}
		}
		return res;
	}
}
