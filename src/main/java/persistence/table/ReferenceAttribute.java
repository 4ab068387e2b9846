package persistence.table;

import persistence.visitor.TableComponentVisitor;

/**
 * This class <b>ReferenceAttribute</b> is an attribute that refers to other data.
 */
public class ReferenceAttribute extends Attribute {
    /**
     * Makes this data ready for visits of concrete visitors.
     */
    public void accept(TableComponentVisitor visitor) {
        visitor.visitReferenceAttribute(this);
    }
    
    /**
     * {@inheritDoc}
     * <br>
     * properties of a ReferenceAttribute whose key starts with <b>contained</b>, <b>isInterface</b> or <b>isAbstract</b> are false by default.
     */
    public String getProperty(String key) {
        // Super runs first, so Attribute's and TableComponent's defaults take precedence. Then any
        // key starting with contained, isInterface or isAbstract (for example "containedIn")
        // defaults to "false".
        String res = super.getProperty(key);
        if (res == null) {
            if (key.startsWith("contained")) {
                res = "false";
        	} else if (key.startsWith("isInterface")) {
                res = "false";
            } else if (key.startsWith("isAbstract")) {
                res = "false";
            }
        }
        return res;
    }
    
}
