/*
 * Contract for walking a tree of table components: one visit method per component kind, plus
 * getResult, which returns the text a visitor has accumulated once the walk is done.
 */
package persistence.visitor;

import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;

public interface TableComponentVisitor {

    void visitAttribute(Attribute attr);

    void visitReferenceAttribute(ReferenceAttribute attr);

    void visitTable(Table table);
    void visitArrayTable(ArrayTable ar);
    void visitCollectionTable(CollectionTable coll);
    void visitMapTable(MapTable map);

    String getResult();
}
