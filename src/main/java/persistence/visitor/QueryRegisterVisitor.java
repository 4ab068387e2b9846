/*
 * Builds an AspectJ pointcut and after advice that runs when MyMemoryQuery.register is called for
 * the type in fullClassName, giving each registered variable a fresh alias mapped to a table
 * alias. visitTable walks the children: arrays and collections become branches using their own
 * aliasName, plain and reference attributes go to unimportantAttributes, and children without
 * accessor become branches throwing JDOQueryException. getResult, called afterwards, puts a
 * do-nothing test for the collected names first, then the branches, ending with a block for the
 * type's own table.
 */
package persistence.visitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import persistence.Utilities;
import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

/**
 * QueryRegisterVisitor registers all types occurring in a select query.
 * An aspect will be generated for each Persistent type.
 *
 * @pre    a tree representation of the type to visit
 * @post   /
 */

public class QueryRegisterVisitor implements TableComponentVisitor {

    private String fullClassName;
    private final String mem = "mem";
    private final String thisType = "thisType";
    private final String variableName = "variableName";
    private final String realName = "realName";
    private final String newAlias = "newAlias";
    private ArrayList codePieces;
    private String codePiece;
    /**
     * getResult inlines these names into an OR of realName.equals tests, so it reads whatever
     * visitTable gathered before it is called.
     */
    private ArrayList unimportantAttributes;
    private String tableName = "";

    public QueryRegisterVisitor(String fullClassName)
    {
        this.fullClassName = fullClassName;
        codePieces = new ArrayList();
        codePiece = "";
        unimportantAttributes = new ArrayList();
    }

    /**
     * In the advice, newAlias takes mem.aliasIndex and then increments it, giving alias0, alias1
     * and so on across registrations. realName is the last segment of variableName in dollar signs
     * when there is a dot, "e.projects" giving "$projects$", and the whole name otherwise, as for
     * "this".
     */
    public String getResult()
    {
        // The separator passed to fillIn spells realName literally, so it depends on the realName
        // field keeping that value.
        String res = new StringBuffer("pointcut register_").
            append(fullClassName.replaceAll("\\.", "_")).
            append("(\n").append("MyMemoryQuery ").append(mem).append(",\n").
            append("String ").append(thisType).append(",\n").
            append("String ").append(variableName).append(") : this(\n").
            append(mem).append(")\n").append("&& call(\n").
            append("private void com.sun.jdori.common.query.MyMemoryQuery.register(\n").
            append("String,\n").append("String) throws JDOQueryException)\n").append("&& args(").
            append(thisType).append(", ").append(variableName).append(")\n").append("&& if (").
            append(thisType).append(".equals(\"").append(fullClassName).append("\"));\n").
            append("after(MyMemoryQuery ").append(mem).append(", String ").append(thisType).
            append(", String ").append(variableName).
            append(") throws JDOQueryException: register_").
            append(fullClassName.replaceAll("\\.", "_")).append("(\n").
            append(mem).append(",\n").append(thisType).append(",\n").
            append(variableName).append(") {\n").
            append("String ").append(newAlias).append(" = \"alias\" + (").append(mem).append(".aliasIndex++);\n").
            append("String ").append(realName).append(" = \"\";\n").
            append("int lastDot = ").append(variableName).append(".lastIndexOf(\".\");\n").
            append("if (lastDot != -1)\n").
            append(realName).append(" = \"$\"+").append(variableName).append(".substring(lastDot + 1)+\"$\";\n").
            append("else\n").append(realName).append(" = ").append(variableName).append("; //this/variable\n").
            append("if (").append(realName).append(".equals(\"").
            append(Utilities.fillIn(unimportantAttributes, "\")\n|| realName.equals(\"", false)).
            append("\")) {\n").append("//doe niets (persistent wordt gedaan in this/variable van ander aspect)\n").
            append("}else ").toString();

        // No trimming is needed here: the last piece, from visitTable, is a plain block that
        // serves as the final else.
        Iterator it = codePieces.iterator();
        while (it.hasNext())
            res += (String) it.next();

        // Closes the after advice.
        res += "}\n";
        return res;
    }

    public void visitArrayTable(ArrayTable ar)
    {
        // Assigning rather than appending is enough because visitTable clears codePiece for each
        // child; the branch records the array's own aliasName for newAlias.
        codePiece = new StringBuffer("if (").append(realName).
            append(".equals(\"$").append(Utilities.extractAttributeName(ar.getComponentName())).
            append("$").append("\")) {\n").append(mem).append(".aliasToTableMapping.put(").append(newAlias).
            append(", \"").append(ar.getProperty("aliasName")).append("\");\n").
            append(mem).append(".nameToAliasMapping.put(").append(variableName).append(", ").
            append(newAlias).append(");\n}else ").toString();
    }

    public void visitAttribute(Attribute attr)
    {
        // Attributes get no alias of their own; their names only join the ignore test.
        unimportantAttributes.add(attr.getComponentName());
    }

    public void visitCollectionTable(CollectionTable coll)
    {
        codePiece = new StringBuffer("if (").append(realName).
            append(".equals(\"$").append(Utilities.extractAttributeName(coll.getComponentName())).
            append("$").append("\")) {\n").append(mem).append(".aliasToTableMapping.put(").append(newAlias).
            append(", \"").append(coll.getProperty("aliasName")).append("\");\n").
            append(mem).append(".nameToAliasMapping.put(").append(variableName).append(", ").
            append(newAlias).append(");\n}else ").toString();
    }

    /**
     * Adds nothing, so a variable naming a map falls through to the final block and gets the
     * type's own table alias.
     */
    public void visitMapTable(MapTable map)
    {
    }

    public void visitReferenceAttribute(ReferenceAttribute refAttr)
    {
        // Reference names are compared as given, not wrapped in dollar signs, when getResult
        // writes the ignore test.
        unimportantAttributes.add(refAttr.getComponentName());
    }
    public void visitTable(Table table)
    {
        tableName = table.getComponentName();
        Collection coll = table.getChildren();
        Iterator it = coll.iterator();

        while (it.hasNext())
        {
            codePiece = "";
            TableComponent tab = (TableComponent) it.next();

            // A missing property reads as false here too, so a child without "accessor" takes the
            // throwing branch below. An array, collection or map is named there by its short name,
            // as in its own branch.
            if (!(Boolean.valueOf(tab.getProperty("key"))).booleanValue()
                && (Boolean.valueOf(tab.getProperty("accessor"))).booleanValue())
            {
                // Arrays and collections fill codePiece; attributes and references leave it empty.
                tab.accept(this);
            }
            else if (!(Boolean.valueOf(tab.getProperty("accessor"))).booleanValue())
                codePiece += new StringBuffer("if (").append(realName).append(".equals(\"").
                    append(tab.isLeaf() ? tab.getComponentName() : "$" + Utilities.extractAttributeName(tab.getComponentName()) + "$").
                    append("\")) { //no accessor!\n").
                    append("throw new JDOQueryException(\"Attribute ").
                    append(Utilities.extractAttributeName(tab.getComponentName())).
                    append(" in type ").append(fullClassName).append(" is no accessor!\");\n").
                    append("}else ").toString();

            // Added for every child, including key children with accessor, which fall in neither
            // branch and leave an empty piece.
            codePieces.add(codePiece);
        }

        // Appended last, this block runs when no earlier condition matched, so this, a variable or
        // any unmatched name maps newAlias to the table's own aliasName.
        codePieces.add(new StringBuffer("{ //this/variable\n").append("mem.aliasToTableMapping.put(").
                append(newAlias).append(", \"").append(table.getProperty("aliasName")).append("\");\n").
                append("mem").append(".nameToAliasMapping.put(").append(variableName).append(", ").
                append(newAlias).append(");\n}\n").toString());
    }
}
