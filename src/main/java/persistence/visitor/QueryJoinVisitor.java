/*
 * Builds, as one string, an AspectJ pointcut and after advice that runs when
 * MyMemoryQuery.getJoins is called for the type in fullClassName, and adds join conditions to the
 * query's joinSet or outer-join structures. visitTable walks the table's children and lets each
 * qualifying child add one if-branch to codePieces through the matching visit method. getResult,
 * called afterwards, writes the pointcut and advice header, chains the pieces in child order, and
 * closes the advice. Because codePiece and codePieces are shared, one instance serves one table.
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
 * QueryJoinVisitor generates the join pointcut and advice of a Persistent type
 * occurring in a select query.
 *
 * @pre    a tree representation of the type to visit
 * @post   /
 */

public class QueryJoinVisitor implements TableComponentVisitor {

    /**
     * Matched literally against thisType in the generated if condition, and with dots turned into
     * underscores it names the pointcut, so a.b.C gives getJoins_a_b_C.
     */
    private String fullClassName;
    /**
     * These values are the parameter and local names inside the generated advice, so each must
     * remain a valid Java identifier.
     */
    private final String mem = "mem";
    private final String attr = "attr";
    private final String thisType = "thisType";
    private final String foreignAttr = "foreignAttr";
    private final String realAttrName = "realAttrName";
    private final String thisAlias = "thisAlias";
    private final String outer = "outer";
    /**
     * One string per qualifying child, in visit order; Attribute and MapTable children contribute
     * empty strings that add nothing.
     */
    private ArrayList codePieces;
    private String codePiece;

    public QueryJoinVisitor(String fullClassName)
    {
        this.fullClassName = fullClassName;
        codePieces = new ArrayList();
        codePiece = "";
    }

    /**
     * In the advice, attr is split at its last dot: for attr "p.projects" it computes realAttrName
     * "$projects$" and thisAlias "p", which the branches then test and use.
     */
    public String getResult()
    {
        String res = new StringBuffer("pointcut getJoins_").
            append(fullClassName.replaceAll("\\.", "_")).
            append("(\n").append("MyMemoryQuery ").append(mem).append(",\n").
            append("String ").append(attr).append(",\n").
            append("String ").append(thisType).append(",\n").
            append("String ").append(foreignAttr).append(",\n").
            append("boolean ").append(outer).append(") : this(\n").
            append(mem).append(")\n").append("&& call(\n").
            append("\tprivate void com.sun.jdori.common.query.MyMemoryQuery.getJoins(\n").
            append("String,\n").append("String,\n").append("String,\n").
            append("boolean))\n").append("&& args(").
            append(attr).append(", ").append(thisType).
            append(", ").append(foreignAttr).append(", ").
            append(outer).append(")\n").append("&& if (").
            append(thisType).append(".equals(\"").append(fullClassName).
            append("\"));\n\n").append("\t/**\n").
            append("* Enkel Collections, arrays, Maps en persistent <--> anders negeren\n").
            append("*/\n").append("after(\n").
            append("MyMemoryQuery ").append(mem).append(",\n").
            append("String ").append(attr).append(",\n").
            append("String ").append(thisType).append(",\n").
            append("String ").append(foreignAttr).append(",\n").
            append("boolean ").append(outer).append(") : getJoins_").
            append(fullClassName.replaceAll("\\.", "_")).append("(\n").
            append(mem).append(",\n").append(attr).append(",\n").
            append(thisType).append(",\n").append(foreignAttr).append(",\n").
            append(outer).append(") {\n").append("//nesting: ontrafel echte naam attribuut door aliassen achterwaarts op te zoeken\n").
            append("String ").append(realAttrName).append(" = \"$\"+").
            append(attr).append(".substring(").append(attr).
            append(".lastIndexOf(\".\") + 1)+\"$\";\n").append("String ").
            append(thisAlias).append("=").append(attr).
            append(".substring(0,").append(attr).append(".lastIndexOf(\".\"));\n").
            append("//zeker niet leeg\n").toString();

        // Each piece ends in "}else ", so concatenation gives one chain in which only the first
        // matching branch runs.
        Iterator it = codePieces.iterator();
        while (it.hasNext())
            res += (String) it.next();

        // Cuts the five characters of the trailing "else " so the chain ends in a brace; this
        // relies on the last non-empty piece ending with "}else ".
        res = res.substring(0, res.length()-5); //remove "else "
        res += "\n}\n";
        return res;
    }

    /**
     * The generated branch matches realAttrName against the short name in dollar signs. With
     * foreignAttr null, the array's alias joins the owner through $refOID$ = $OID$, either in
     * joinSet or, for an outer join, as a Vector of owner alias and condition stored in outerJoins
     * under the array's alias. Otherwise the array's attribute column equals the foreign alias's
     * $OID$. The nested ifs have no braces, so the first else pairs with the outer test and the
     * second with the null test.
     */
    public void visitArrayTable(ArrayTable ar)
    {
        codePiece += new StringBuffer("if(").append(realAttrName).
            append(".equals(\"$").append(Utilities.extractAttributeName(ar.getComponentName())).
            append("$").append("\")) { //collection\n").
            append("if (").append(foreignAttr).append(" == null)\n").
            append("if (!").append(outer).append(")\n").
            append(mem).append(".joinSet.add(\n").append("(String) ").
            append(mem).append(".nameToAliasMapping.get(").append(attr).
            append(")\n").append("+ \".$refOID$=\"\n").
            append("+ ").append(thisAlias).append("\n").
            append("+ \".$OID$\");\n").
            append("else {\n").append("String attrAlias =\n").
            append("(String) ").append(mem).append(".nameToAliasMapping.get(").
            append(attr).append(");\n").append(mem).append(".outerJoinAliases.add(attrAlias);\n").
            append(mem).append(".outerJoinAliases.add(").append(thisAlias).append(");\n").
            append("Vector tmp = new Vector();\n").append("tmp.add(").append(thisAlias).
            append(");\n").append("tmp.add(\n").append("attrAlias\n").
            append("+ \".$refOID$=\"\n").append("+ ").append(thisAlias).append("\n").
            append("+ \".$OID$\");\n").append(mem).append(".outerJoins.put(attrAlias, tmp);\n").
            append("}\n").
            append("//projects is naam attribuut alle FK's; verondersteld dat compType Persistent is (geen nesting en primitives al uitgefilterd)\n").
            append("else\n").append(mem).append(".joinSet.add(\n").append("(String) ").
            append(mem).append(".nameToAliasMapping.get(").append(attr).append(")\n").
            append("+\".$").append(Utilities.extractAttributeName(ar.getComponentName())).append("$\"\n").
            append("+ \"=\"\n").append("+ (String) ").append(mem).append(".nameToAliasMapping.get(\n").
            append(foreignAttr).append(")\n").append("+ \".$OID$\");\n").
            append("//contains, ...\n").append("}else ").toString();
    }

    public void visitAttribute(Attribute attr)
    {
        //doe niet
    }

    /**
     * The generated text is identical to visitArrayTable's apart from the name, so arrays and
     * collections stay joined alike only if both are edited together.
     */
    public void visitCollectionTable(CollectionTable coll)
    {
        codePiece += new StringBuffer("if(").append(realAttrName).
            append(".equals(\"$").append(Utilities.extractAttributeName(coll.getComponentName())).
            append("$\")) { //collection\n").append("if (").append(foreignAttr).append(" == null)\n").
            append("if (!").append(outer).append(")\n").
            append(mem).append(".joinSet.add(\n").append("(String) ").
            append(mem).append(".nameToAliasMapping.get(").append(attr).
            append(")\n").append("+ \".$refOID$=\"\n").
            append("+ ").append(thisAlias).append("\n").
            append("+ \".$OID$\");\n").
            append("else {\n").append("String attrAlias =\n").
            append("(String) ").append(mem).append(".nameToAliasMapping.get(").
            append(attr).append(");\n").append(mem).append(".outerJoinAliases.add(attrAlias);\n").
            append(mem).append(".outerJoinAliases.add(").append(thisAlias).append(");\n").
            append("Vector tmp = new Vector();\n").append("tmp.add(").append(thisAlias).
            append(");\n").append("tmp.add(\n").append("attrAlias\n").
            append("+ \".$refOID$=\"\n").append("+ ").append(thisAlias).append("\n").
            append("+ \".$OID$\");\n").append(mem).append(".outerJoins.put(attrAlias, tmp);\n").
            append("}\n").
            append("else\n").append(mem).append(".joinSet.add(\n").append("(String) ").
            append(mem).append(".nameToAliasMapping.get(").append(attr).append(")\n").
            append("+\".$").append(Utilities.extractAttributeName(coll.getComponentName())).append("$\"\n").
            append("+ \"=\"\n").append("+ (String) ").append(mem).append(".nameToAliasMapping.get(\n").
            append(foreignAttr).append(")\n").append("+ \".$OID$\");\n").
            append("//contains, ...\n").append("}else ").toString();
    }

    /**
     * No branch is emitted, so an attribute naming a map matches no generated condition.
     */
    public void visitMapTable(MapTable map)
    {
    }

    /**
     * Unlike arrays and collections, realAttrName is compared with the component name as given,
     * without added dollar signs. The join equates thisAlias plus a dot plus realAttrName with the
     * $OID$ of the alias mapped from attr, e.g. "p.$boss$=alias3.$OID$".
     */
    public void visitReferenceAttribute(ReferenceAttribute refAttr)
    {
        codePiece += new StringBuffer("if (").append(realAttrName).append(".equals(\"").
            append(refAttr.getComponentName()).append("\")) { //persistent\n").
            append("//realAttrName moet vervangen worden door naam attribuut; enkel $OID$; ").
            append("foreignAttr altijd null (Persistent kan niets containen)\n").
            append(mem).append(".joinSet.add(\n").append(thisAlias).append("+\".\"+").
            append(realAttrName).append("\n").
            append("+ \"=\"\n").append("+ (String) ").
            append(mem).append(".nameToAliasMapping.get(").append(attr).
            append(")\n").append("+ \".$OID$\");\n").
            append("//linking attribute with own class table\n").
            append("}else ").toString();
    }

    /**
     * Boolean.valueOf yields true only for "true" in any case, so a child is visited only when not
     * flagged key and flagged accessor; other children add no piece.
     */
    public void visitTable(Table table)
    {
        Collection coll = table.getChildren();
        Iterator it = coll.iterator();

        while (it.hasNext())
        {
            // Cleared per child because the visit methods append with +=; otherwise each piece
            // would repeat every earlier branch.
            codePiece = "";
            TableComponent tab = (TableComponent) it.next();

            if (!(Boolean.valueOf(tab.getProperty("key"))).booleanValue()
                && (Boolean.valueOf(tab.getProperty("accessor"))).booleanValue())
            {
                tab.accept(this);
                codePieces.add(codePiece);
            }
        }

    }
}
