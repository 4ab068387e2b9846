/*
 * Generates AspectJ source that runs after MyMemoryQuery.getCompTypes is called for the designated
 * class and records, in mem.nameToCompTypeMapping, the compile-time type of the requested
 * attribute. visitTable walks the table's children, each visit method leaves one "if ... else "
 * fragment in codePiece, and visitTable collects it into codePieces before appending a closing
 * block. getResult wraps the collected pieces in the pointcut and advice, so visitTable must run
 * before getResult.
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
 * Aspect-code fragment associated with storing compile-time class-info for all attributes of a designated
 * class
 */
public class QueryCompTypeVisitor implements TableComponentVisitor
	{
	//The full name of the designated class
	private String fullClassName;

	//name of the attributes used
	private final String mem="mem";
	private final String attr="attr";
	private final String thisType="thisType";
	private final String realAttrName="realAttrName";

	/**
	 * Fragments in visit order; joined, they form one if-else-if chain that ends in the block
	 * added last by visitTable.
	 */
	private ArrayList codePieces;
	/**
	 * Fragment for the component being visited; reset to "" per child, so skipped keys and maps
	 * add an empty string.
	 */
	private String codePiece;

	public QueryCompTypeVisitor(String fullClassName)
		{
		this.fullClassName=fullClassName;
   		codePieces=new ArrayList();
		codePiece="";
		}
   	
	/**
	 * Get Aspect-code segment for loading class info of the attributes of this visitor's root.
	 */
	public String getResult()
		{
		// The pointcut only fires when thisType equals fullClassName; realAttrName turns a dotted
		// path into the $-wrapped form of component names, e.g. "x.items" becomes "$items$".
		String res=new StringBuffer("pointcut getCompTypes_").append(fullClassName.replaceAll("\\.","_")).append("(\n").
		append("MyMemoryQuery ").append(mem).append(",\n").		
		append("String ").append(attr).append(",\n").
		append("String ").append(thisType).
		append(") : this(\n").
		append(mem).append(")\n").
		append("&& call(\n").append("private void com.sun.jdori.common.query.MyMemoryQuery.getCompTypes(\n").append("String,\n").
		append("String))\n").append("&& args(").append(attr).append(", ").append(thisType).append(")\n").append("&& if (").append(thisType).		
		append(".equals(\"").append(fullClassName).append("\"));\n").append("after(MyMemoryQuery ").append(mem).append(", String ").		
		append(attr).append(", String ").append(thisType).
		append(") : getCompTypes_").append(fullClassName.replaceAll("\\.","_")).append("(\n").append(mem).append(",\n").		
		append(attr).append(",\n").append(thisType).append(") {\n").append("String ").
			append(realAttrName).append(" = \"$\"+").append(attr).append(".substring(").append(attr).append(".lastIndexOf(\".\") + 1)+\"$\";\n").		
			append("//zeker niet leeg\n").toString()
			;
			// Each piece ends in "else ", so concatenating them chains straight into the next
			// piece or the closing block.
			Iterator it=codePieces.iterator();
			while(it.hasNext()){res+=(String)it.next();}
			return res+"}\n";
		}

	public void visitArrayTable(ArrayTable ar)
		{
		// Records the element type compType, not the array type, under the extracted and $-wrapped
		// attribute name.
		codePiece="if (realAttrName.equals(\"$"+Utilities.extractAttributeName(ar.getComponentName())+"$\")) {\n"+
		"Vector res = new Vector();\n"+
		"res.add(\""+ar.getProperty("compType")+"\");\n"+
		mem+".nameToCompTypeMapping.put("+attr+", res);\n"+
		"}else ";
		}

	public void visitAttribute(Attribute attribute)
		{
		codePiece="if (realAttrName.equals(\""+attribute.getComponentName()+"\")) {\n"+
			"Vector res = new Vector();\n"+
			"res.add(\""+attribute.getJavaTypeName()+"\");\n"+
			mem+".nameToCompTypeMapping.put("+attr+", res);\n"+
			"}else ";	
		}

	public void visitCollectionTable(CollectionTable coll)
		{
		codePiece="if (realAttrName.equals(\"$"+Utilities.extractAttributeName(coll.getComponentName())+"$\")) {\n"+
		"Vector res = new Vector();\n"+
		"res.add(\""+coll.getProperty("compType")+"\");\n"+
		mem+".nameToCompTypeMapping.put("+attr+", res);\n"+
		"}else ";
		}

	/**
	 * No fragment, so a map attribute matches no branch here and reaches the closing block.
	 */
	public void visitMapTable(MapTable map)
		{}

	public void visitReferenceAttribute(ReferenceAttribute refAttr)
		{
		// Records the type of the referenced object rather than the column's own type.
		codePiece="if (realAttrName.equals(\""+refAttr.getComponentName()+"\")) {\n"+
			"Vector res = new Vector();\n"+
			"res.add(\""+refAttr.getProperty("referencedJavaTypeName")+"\");\n"+
			mem+".nameToCompTypeMapping.put("+attr+", res);\n"+
			"}else ";
		}

	public void visitTable(Table table)
		{
		//Visit each non-key component and collect its code piece
		Collection coll=table.getChildren();
		Iterator it=coll.iterator();
		while(it.hasNext())
			{
			codePiece="";
			TableComponent tab=((TableComponent)it.next());
			// Boolean.valueOf(String) gives true only for "true" ignoring case; null or any other
			// value means the component is visited.
			if(!Boolean.valueOf(tab.getProperty("key"))) tab.accept(this);
			codePieces.add(codePiece);
			}
		// Closing block: when no branch matched, or the table had no visited children, attr maps
		// to the class's own name.
		codePieces.add("{ //this/variable\n"+
			"Vector res = new Vector();\n"+
			"res.add(\""+fullClassName+"\");\n"+
			mem+".nameToCompTypeMapping.put("+attr+", res);\n"+
			"}\n");
		}

	}
