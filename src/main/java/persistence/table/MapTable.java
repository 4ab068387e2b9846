package persistence.table;

import java.util.Collection;

import persistence.visitor.TableComponentVisitor;

/**
 * <b>MapTable</b> extends {@link Table Table}, it will be the same as a normal Table, the only difference is <br>
 * on initialisation refOID is used as the name of the key from the superclass Table. it is easier to be able to distinguish <br>
 * between a normal table and a MapTable.
 */
public class MapTable extends Table {

	/**
	 * constructor for class MapTable, all the necessary components are made in {@link Table Table}.
	 */
	public MapTable() {
		// The key column is named refOID without the dollar signs used by CollectionTable and
		// ArrayTable. No POSITION column is added.
		super("refOID");
	}
	
	/**
	 * constructor for class MapTable, starting from the given foreign keys instead of an OID key.
	 * @param FKeys FKeys are the FK's that are used in this table.
	 */
	public MapTable(Collection FKeys) {
		// Only the given components make up the table. No key column is added.
		super(FKeys);

	}

	/*
	 * (non-Javadoc)
	 * @see persistence.table.TableComponent#accept(persistence.visitor.TableComponentVisitor)
	 */
	public void accept(TableComponentVisitor visitor) {
		visitor.visitMapTable(this);
	}
}
