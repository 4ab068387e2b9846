package persistence.table;

import java.util.Collection;

import persistence.visitor.TableComponentVisitor;

/**
 * <b>CollectionTable</b> extends {@link Table Table}, this table will have an extra key component of type
 * {@link Attribute Attribute}, POSITION. So for example $refOID$ and POSITION will be available.
 */
public class CollectionTable extends Table {

	/**
	 * constructor for class CollectionTable, makes position {@link Attribute}.
	 */
	public CollectionTable() {

		// Key columns are $refOID$ and then a single POSITION.
		super("$refOID$");

		// Unlike ArrayTable, no dimension property is set, the name has no numeric suffix, and
		// there are no get/set properties.
		TableComponent position = new Attribute();

		position.addProperty("key", "true");
		position.setComponentName("POSITION");

		position.setJavaTypeName("int");

		add(position);
	}

	/**
	 * constructor for class CollectionTable, starting from the given foreign keys instead of an OID key, followed by
	 * the position {@link Attribute}.
	 * @param FKeys FKeys are the FK's that are used in this table.
	 */
	public CollectionTable(Collection FKeys) {

		// No $refOID$ column. The given components come first, then POSITION.
		super(FKeys);
		TableComponent position = new Attribute();

		position.addProperty("key", "true");
		position.setComponentName("POSITION");

		position.setJavaTypeName("int");

		add(position);
	}

	/*
	 *  (non-Javadoc)
	 * @see persistence.table.TableComponent#accept(persistence.visitor.TableComponentVisitor)
	 */
	public void accept(TableComponentVisitor visitor) {
		visitor.visitCollectionTable(this);
	}
}
