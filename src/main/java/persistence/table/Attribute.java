package persistence.table;

import persistence.visitor.TableComponentVisitor;

/**
 * <b>Attribute</b> extends {@link TableComponent TableComponent}, is the leaf of the composite and the superclass for
 * persistence.table.ReferenceAttribute.
 */
public class Attribute extends TableComponent {
    /**
     * @see TableComponent#accept(persistence.visitor.TableComponentVisitor)
     */
    public void accept(TableComponentVisitor visitor) {
        visitor.visitAttribute(this);
    }
    
    /**
     * {@inheritDoc}
     * <br>
     * default properties for an attribute are the <b>key</b> and <b>FK</b> properties are false.
     */
    public String getProperty(String key) {
    	
        // Defaults apply only when no value is stored. key and FK read as "false". Other keys get
        // TableComponent's defaults through super.
        String res = super.getProperty(key);
        if (res == null) {
            if (key.equals("key")) {
                res = "false";
            } else if (key.equals("FK")) {
                res = "false";
            }
        }
        return res;
    }

}
