package persistence.table;

import java.util.Collection;

import persistence.visitor.TableComponentVisitor;

/**
 * <b>ArrayTable</b> extends {@link Table Table}, this table 
 * will have an extra key component of type {@link Attribute Attribute}, for each dimension. So for example $refOID$, POSITION1 and POSITION2
 * will be available for a two-dimensional ArrayTable.
 */
public class ArrayTable extends Table {

    /**
     * constructor for class ArrayTable, makes a POSITION {@link Attribute} for each dimension.
     * @param dimension number of dimensions of the array.
     */
    public ArrayTable(int dimension) {

        // The key starts with the $refOID$ column. Position columns follow in order 1..dimension.
        super("$refOID$");

        // The dimension is stored as a string property, e.g. "2".
        addProperty("dimension", String.valueOf(dimension));

        // A dimension of 0 or below adds no position columns. A dimension of 2 adds POSITION1 and
        // POSITION2.
        for (int i = 1; i <= dimension; i++) {
            TableComponent position = new Attribute();

            position.addProperty("key", "true");
            position.setComponentName(new StringBuffer("POSITION").append(i).toString());
            position.setJavaTypeName("int");
            // Position columns get "?" for get and set, unlike the getOID/setOID of the key
            // column.
            position.addProperty("get", "?");
            position.addProperty("set", "?");

            add(position);
        }
    }
    /**
     * constructor for class ArrayTable, starting from the given foreign keys instead of an OID key, followed by
     * a POSITION {@link Attribute} for each dimension.
     * @param dimension number of dimensions of the array
     * @param FKeys FKeys are the FK's that are used in this table.
     */
    public ArrayTable(Collection FKeys, int dimension) {

        // No $refOID$ column here. The given components come first, in the collection's iteration
        // order, then the positions.
        super(FKeys);

        addProperty("dimension", String.valueOf(dimension));
        for (int i = 1; i <= dimension; i++) {
            TableComponent position = new Attribute();

            position.addProperty("key", "true");
            position.setComponentName(new StringBuffer("POSITION").append(i).toString());
            position.setJavaTypeName("int");
            position.addProperty("get", "?");
            position.addProperty("set", "?");

            add(position);
        }
    }

    /*
     * (non-Javadoc)
     * @see persistence.table.TableComponent#accept(persistence.visitor.TableComponentVisitor)
     */
    public void accept(TableComponentVisitor visitor) {
        visitor.visitArrayTable(this);
    }
}
