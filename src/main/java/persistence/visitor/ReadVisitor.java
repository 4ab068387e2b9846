/*
 * Builds, as text, an AspectJ pointcut and around-advice that intercept QueryManager.read for one
 * class and rebuild the object with JDBC queries. The walk starts at the class's Table. visitTable
 * emits the main query, and each child component appends its code to subTreeSQL; that code is then
 * stored in resultStrings, followed by a setter call. Array, collection and map tables push their
 * naming state on stack, run their own queries filtered by keyMap, and restore that state before
 * returning. getResult wraps the gathered fragments in the advice, so it is meant to be called
 * after the walk.
 */
package persistence.visitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.sf.hibernate.sql.Select;

import persistence.Utilities;
import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

/**
 * Generates the source of an AspectJ around-advice that reads an object
 * and its nested collections, arrays and maps from the database.
 */
public class ReadVisitor implements TableComponentVisitor {
    private String fullClassName;
    /**
     * Counter appended to generated variable, result-set and statement names so each name is
     * unique within one advice; it only grows.
     */
    private int nameDiscriminator=0;
    /**
     * Saved alias, result-set name and keyMap of the enclosing levels, one Vector for each array,
     * collection or map being visited.
     */
    private ArrayList stack;
    /**
     * Code fragments in emission order; getResult concatenates them as they stand.
     */
    private ArrayList resultStrings;
    private Select currentSelect;
	private String currentAttribute;
	private String currentAlias;
    private String keyAlias;
    private String nextAlias;
    private String currentResultSetName;
	/**
	 * Maps a column name to a fragment that, placed inside a generated SQL string literal, closes
	 * the literal, concatenates the run-time value and reopens it; createWhereClause joins these
	 * into the WHERE clause of nested queries.
	 */
	private Map keyMap;
	/**
	 * Code generated for the child being visited; nested visits keep what it held on entry in
	 * front of their own output, so it grows across one child's subtree.
	 */
	private String subTreeSQL;
	private final String JDBCStatementName="stmt";
	private final String JDBCPreparedStatementName="prepStmt";
    private final String iteratorName="it";
    private final String JDBCResultSetName="res";
    private final String nameOfObject="obj";
    private final String nameOfDeep="deep";
    private final String nameOfOID="OID";
	/**
	 * Declared as a variable name in the generated advice (see getResult), so it must be a plain
	 * Java identifier.
	 */
	private String connectionExpression;
	

	public ReadVisitor(String fullClassName,String connectionExpression) {
        this.fullClassName=fullClassName;
        this.connectionExpression=connectionExpression;

        stack = new ArrayList();   
        currentSelect=null;
        currentAlias=nameOfObject;
        nextAlias="";
        resultStrings =new ArrayList();
        currentResultSetName="";
        keyMap=new HashMap();

	}

    /**
     * Emits a declaration of nextAlias holding the column's value from currentResultSetName.
     * Position columns and $ref...$ columns emit nothing. The $OID$ column is rebuilt from the
     * advice's OID argument instead of the result set.
     */
    public void visitAttribute(Attribute attr){
        if ( (!attr.getComponentName().matches("\\$POSITION\\d*\\$"))  && (!attr.getComponentName().matches("\\$(ref)+.*\\$")) && (!attr.getComponentName().equals("$OID$"))){
			String nonQualifiedTypeName=Utilities.getUnqualifiedTypeName(attr.getJavaTypeName());

			subTreeSQL+=attr.getJavaTypeName()+" "+nextAlias+"=";
			if(Utilities.isRealPrimitive(attr.getJavaTypeName())){
				subTreeSQL+=currentResultSetName+"."+Utilities.constructGetter(nonQualifiedTypeName,"dummy")+"(\""+attr.getComponentName()+"\");\n";
			}else if(attr.getJavaTypeName().equals("java.util.Date")){
				// Date values are read through the getter, turned to text, and parsed back by
				// DateFormat in the generated code.
				subTreeSQL+="DateFormat.parse("+currentResultSetName+"."+Utilities.constructGetter(nonQualifiedTypeName,"dummy")+"(\""+attr.getComponentName()+"\").toString());\n";
			}else if (nonQualifiedTypeName.equals("Integer")){
				// Integer is read through the int getter and boxed, rather than through a getter
				// named after Integer.
				subTreeSQL+="new "+nonQualifiedTypeName+"("+currentResultSetName+"."+Utilities.constructGetter("int","dummy")+"(\""+attr.getComponentName()+"\"));\n";
			}else{
				// Any other type is built by passing the getter's result to a constructor, so that
				// type needs a one-argument constructor accepting it.
				subTreeSQL+="new "+nonQualifiedTypeName+"("+currentResultSetName+"."+Utilities.constructGetter(nonQualifiedTypeName,"dummy")+"(\""+attr.getComponentName()+"\"));\n";
			}
        }else if(attr.getComponentName().equals("$OID$")){
            subTreeSQL+="persistence.type.ObjectIDFactory fac"+nextAlias+"=new persistence.type.ObjectIDFactory();\n"
			+"persistence.type.ObjectID "+nextAlias+"=fac"+
			nextAlias+".translateToObjectID("+nameOfOID+".toString()"+");\n";

        }

	}

	/**
	 * Emits a variable of the referenced type that stays null when the column holds the text null.
	 * Otherwise, when deep is false, only an object with its OID is constructed. When deep is
	 * true, the referenced object is read fully through QueryManager.read, with deep passed on.
	 */
	public void visitReferenceAttribute(ReferenceAttribute refAttr){
		subTreeSQL+="persistence.type.ObjectIDFactory fac"+nextAlias+"=new persistence.type.ObjectIDFactory();\n"
		+refAttr.getProperty("referencedJavaTypeName")+" "+nextAlias+"=null;\n"+
		"if(!"+currentResultSetName+".getString(\""+refAttr.getComponentName()+"\").equalsIgnoreCase(\"null\")){\n"+
		"if(!"+nameOfDeep+"){\n"
		+nextAlias+"=("+refAttr.getProperty("referencedJavaTypeName")+")persistence.Utilities.constructObject(fac"+nextAlias+".translateToObjectID("+currentResultSetName+".getString(\""+refAttr.getComponentName()+"\")));\n"
		+nextAlias+".setOID(fac"+nextAlias+".translateToObjectID("+currentResultSetName+".getString(\""+refAttr.getComponentName()+"\")));\n"
		+"}else{\n"
		+nextAlias+"=("+refAttr.getProperty("referencedJavaTypeName")+")persistence.type.Persistent.QueryManager.read(fac"+nextAlias+".translateToObjectID("+currentResultSetName+".getString(\""+refAttr.getComponentName()+"\")),"+nameOfDeep+");\n}"
		+"}\n";
	}

	public void visitTable(Table table){

        String extend=table.getProperty("extends");
        // The fragment breaks out of the generated SQL string, so the query compares $OID$ with
        // the quoted run-time OID.
        keyMap.put("$OID$","'\"+OID.toString()+\"'");
        currentResultSetName=JDBCResultSetName;
	    currentSelect = new Select();
	    currentSelect.setOuterJoins("","");
	    currentSelect.setFromClause(table.getProperty("aliasName"));
	    currentSelect.setSelectClause("*");
	    currentSelect.setWhereClause("$OID$="+(String)keyMap.get("$OID$"));

        // The main query selects every column of this class's row for the OID; its code is the
        // first fragment in resultStrings.
        String res="stmt="+connectionExpression+".createStatement();\n"+
			currentResultSetName+"="+ JDBCStatementName +".executeQuery(\""+currentSelect.toStatementString()+"\");\n";

        res+="Object "+nameOfObject+"=null;\n";

        res+="if("+currentResultSetName+".next()){\n";

        // a persistent child is first read as its superclass
        if(Boolean.valueOf(table.getProperty("persistentChild")).booleanValue()){
		// tmp is the same object as OID, so its class is set back to this class after the
		// superclass read.
		res+="ObjectID tmp="+nameOfOID+";\n"+
            "tmp.setCClass(\""+extend+"\");\n" +
            nameOfObject+"=("+table.getJavaTypeName()+")Persistent.QueryManager.read(tmp,"+nameOfDeep+");\n"+
            "tmp.setCClass(\""+Utilities.checkClassName(fullClassName)+"\");\n";
        }else
            res+=currentAlias+"=persistence.Utilities.constructObject(" + nameOfOID + ");\n";

        resultStrings.add(res);
		// Each child starts with an empty subTreeSQL and a fresh alias such as obj0 or obj1. Its
		// code is followed by a call to the child's setter on the object, all inside the if opened
		// above.
		List children = table.getChildren();
		Iterator it = children.iterator();
		while (it.hasNext()) {
            subTreeSQL="";
	        TableComponent tab = (TableComponent) it.next();
		    nextAlias=currentAlias+(nameDiscriminator++);
	        tab.accept(this);
            resultStrings.add(subTreeSQL+"(("+table.getJavaTypeName()+")"+currentAlias+")."+tab.getProperty("set")+"("+nextAlias+");\n");
		}
        // Closes the if(res.next()) block; when no row matches, obj stays null and that is what
        // the advice returns.
        res= "}\n"+currentResultSetName+".close();\n"+
            JDBCStatementName+".close();\n";

		resultStrings.add(res);
	}

	public void visitArrayTable(ArrayTable ar) {
        // save the current naming state; restored at the end
        Vector stackEntry=new Vector();
        stackEntry.add(currentAlias);
        stackEntry.add(nextAlias);
        stackEntry.add(currentResultSetName);
        stackEntry.add(keyMap);
        stack.add(stackEntry);

        // The referized map serves this level; the map saved on the stack is put back at the end.
        keyMap=Utilities.referize(keyMap);
        // index names this level's result set, statement and element alias, e.g. res5, stmt5 and
        // obj5; currentAlias takes the name the parent chose.
        int index=nameDiscriminator++;
        currentAlias=nextAlias;
        nextAlias=nameOfObject+index;
        currentResultSetName=JDBCResultSetName+index;
        String currentStmtName=JDBCStatementName+index;
        currentSelect=new Select();
        currentSelect.setOuterJoins("","");
        currentSelect.setFromClause(ar.getProperty("aliasName"));
        // The WHERE clause is built before any position key is added, so both queries here select
        // all rows of this array under the parent's keys.
        currentSelect.setWhereClause(createWhereClause());

        int dim=new Integer(ar.getProperty("dimension")).intValue();
        // tmp keeps the code emitted before this visit in front of everything generated here.
        String tmp=subTreeSQL+"Statement "+currentStmtName+"="+connectionExpression+".createStatement();\n";
        String 	selectClause="";
		for (int i=0;i<dim;i++) {
            // For dimension 2 this gives "max($POSITION1$) as aantal1,max($POSITION2$) as
            // aantal2,", and the trailing comma is cut below.
            selectClause+="max($POSITION"+(i+1)+"$) as aantal"+(i+1)+",";
		}
        currentSelect.setSelectClause(selectClause.substring(0,selectClause.length()-1));
        tmp += "ResultSet "+currentResultSetName+"="+currentStmtName+".executeQuery(\""+currentSelect.toStatementString()+"\");\n"
                +ar.getJavaTypeName()+Utilities.constructArrayHaakjes(dim, ' ')+" "+currentAlias+"=null;\n";

        // max() gives one row of nulls when the array has no rows
        String ifNullOpen="if("+currentResultSetName+".next() && "+currentResultSetName+".getObject(\"aantal1\")!=null){\n";

        String ifNullClosed="}\n";

        String creatieHaakjes = "";
        String iteratieHaakjes = "";

        for (int i=1;i<=dim;i++){
      		// Each dimension is sized as its largest position plus one. The position keys added to
      		// keyMap make nested tables of an element filter by that element's positions.
      		creatieHaakjes += "[("+currentResultSetName + ".getInt(\"aantal"+i+"\")" +"+1)]";
            iteratieHaakjes += "["+currentResultSetName + ".getInt(\"$POSITION"+i+"$\")" +"]";
            keyMap.put("$POSITION"+i+"$","\"+"+currentResultSetName + ".getInt(\"$POSITION"+i+"$\")"+"+\"");
        }
        // The array is allocated before the second query reassigns the result set, because the
        // size expressions read the aantal columns of the first result.
        subTreeSQL=currentAlias + "= new " + ar.getJavaTypeName() + creatieHaakjes+";\n";
        currentSelect.setSelectClause("*");
        // The first row is fetched explicitly because the loop is a do-while; the surrounding if
        // has already shown that rows exist.
        subTreeSQL+=currentResultSetName+"="+currentStmtName+".executeQuery(\""+currentSelect.toStatementString()+"\");\n"
                + currentResultSetName+".next();\n"
                +"do{\n";
        List children = ar.getChildren();
        Iterator it = children.iterator();
        while (it.hasNext()) {
            TableComponent tab = (TableComponent) it.next();
            tab.accept(this);
        }
        // Each element is stored at its position indices after its children have declared it under
        // nextAlias.
        subTreeSQL+=currentAlias + iteratieHaakjes +"="+nextAlias+";\n"
            +"}while("+currentResultSetName+".next());\n";
        // Everything is wrapped in the null check, followed by closing this level's result set and
        // statement.
        subTreeSQL=tmp+ifNullOpen+subTreeSQL+ifNullClosed+currentResultSetName+".close();\n"+currentStmtName+".close();\n";
        stackEntry=(Vector)stack.remove(stack.size()-1);
        currentAlias=(String)stackEntry.get(0);
        nextAlias=(String)stackEntry.get(1);
        currentResultSetName=(String)stackEntry.get(2);
        keyMap=(Map)stackEntry.get(3);
    }

	/**
	 * Emits code that runs one query over the collection's rows. Only if a row exists does it
	 * create the collection (impClass when set, else the declared type), and it then adds one
	 * element per row. The $POSITION$ key lets nested tables of an element filter by that
	 * element's row.
	 */
	public void visitCollectionTable(CollectionTable coll){
        Vector stackEntry=new Vector();
        stackEntry.add(currentAlias);
        stackEntry.add(nextAlias);
        stackEntry.add(currentResultSetName);
        stackEntry.add(keyMap);
        stack.add(stackEntry);
        keyMap=Utilities.referize(keyMap);
        int index=nameDiscriminator++;
        currentAlias=nextAlias;
        nextAlias=nameOfObject+index;
        currentResultSetName=JDBCResultSetName+index;
        String currentStmtName=JDBCStatementName+index;
        currentSelect=new Select();
        currentSelect.setOuterJoins("","");
        currentSelect.setFromClause(coll.getProperty("aliasName"));
        currentSelect.setWhereClause(createWhereClause());

        String tmp=subTreeSQL+"Statement "+currentStmtName+"="+connectionExpression+".createStatement();\n";
        String impClass=coll.getProperty("impClass");
        // Here next() both checks for rows and places the do-while on the first one.
        String ifNullOpen="if("+currentResultSetName+".next()){\n";
        String ifNullClosed="}\n";

        keyMap.put("$POSITION$","\"+"+currentResultSetName + ".getInt(\"$POSITION$\")"+"+\"");
        if (impClass == null) {
            subTreeSQL=currentAlias + "= new " + coll.getJavaTypeName() + "();\n";
        }else{
            subTreeSQL=currentAlias + "= new " + impClass +"();\n";
        }
        currentSelect.setSelectClause("*");
        tmp += "ResultSet "+currentResultSetName+"="+currentStmtName+".executeQuery(\""+currentSelect.toStatementString()+"\");\n"
            +coll.getJavaTypeName()+" "+currentAlias+"=null;\n";

        subTreeSQL+="do{\n";

        List children = coll.getChildren();
		Iterator it = children.iterator();
		while (it.hasNext()) {
	        TableComponent tab = (TableComponent) it.next();
	        tab.accept(this);
		}
        subTreeSQL+=currentAlias + ".add(" +nextAlias+");\n"+"}while("+currentResultSetName+".next());\n";
        subTreeSQL=tmp+ifNullOpen+subTreeSQL+ifNullClosed+currentResultSetName+".close();\n"+currentStmtName+".close();\n";
        stackEntry=(Vector)stack.remove(stack.size()-1);
        currentAlias=(String)stackEntry.get(0);
        nextAlias=(String)stackEntry.get(1);
        currentResultSetName=(String)stackEntry.get(2);
        keyMap=(Map)stackEntry.get(3);

	}
    /**
     * Emits code that reads every entry row of the map; each row yields a key alias and a value
     * alias, which are put into the map.
     */
    public void visitMapTable(MapTable map) {
        Vector stackEntry=new Vector();
        stackEntry.add(currentAlias);
        stackEntry.add(nextAlias);
        stackEntry.add(currentResultSetName);
        stackEntry.add(keyMap);
        stack.add(stackEntry);
        keyMap=Utilities.referize(keyMap);
        int index=nameDiscriminator++;
        currentAlias=nextAlias;
        currentResultSetName=JDBCResultSetName+index;
        String currentStmtName=JDBCStatementName+index;
        currentSelect=new Select();
        currentSelect.setOuterJoins("","");
        currentSelect.setFromClause(map.getProperty("aliasName"));
        currentSelect.setWhereClause(createWhereClause());

        String tmp=subTreeSQL+"Statement "+currentStmtName+"="+connectionExpression+".createStatement();\n";
        String impClass=map.getProperty("impClass");
        String ifNullOpen="if("+currentResultSetName+".next()){\n";
        String ifNullClosed="}\n";

        String nonQualifiedTypeName=Utilities.getUnqualifiedTypeName(map.getProperty("compTypeKey"));
        // The $KEY$ fragment makes nested queries filter by the entry's key. String keys are
        // quoted with single quotes doubled, so it's becomes 'it''s'. Keys of a type that
        // Utilities.isPrimitive accepts go in unquoted. Any other type is read as a string and
        // quoted.
        if(nonQualifiedTypeName.equals("String")){
            keyMap.put("$KEY$","'\"+String.valueOf("+currentResultSetName+"."+
                    Utilities.constructGetter(nonQualifiedTypeName,"dummy")
                    + "(\"$KEY$\")).replaceAll(\"'\",\"''\")+\"'");
        }else{
            if(Utilities.isPrimitive(nonQualifiedTypeName)){
                keyMap.put("$KEY$","\"+"+currentResultSetName+"."+
                        Utilities.constructGetter(nonQualifiedTypeName,"dummy")
                        + "(\"$KEY$\")+\"");
            }else{
                keyMap.put("$KEY$","'\"+String.valueOf("+currentResultSetName+".getString(\"$KEY$\")).replaceAll(\"'\",\"''\")+\"'");
            }
        }
        if (impClass == null) {
            subTreeSQL=currentAlias + "= new " + map.getJavaTypeName() + "();\n";
        }else{
            subTreeSQL=currentAlias + "= new " + impClass +"();\n";
        }
        currentSelect.setSelectClause("*");
        tmp += "ResultSet "+currentResultSetName+"="+currentStmtName+".executeQuery(\""+currentSelect.toStatementString()+"\");\n"
            +map.getJavaTypeName()+" "+currentAlias+"=null;\n";

        subTreeSQL+="do{\n";

        List children = map.getChildren();
		Iterator it = children.iterator();
		// aliases of the key (first) and value (second) of each entry
		Vector vec=new Vector();
		while (it.hasNext()) {
	        TableComponent tab = (TableComponent) it.next();
	        // Components named $ref...$ get no alias of their own. Every other child gets a new
	        // one, the first being the key and the second the value, so the map needs two such
	        // children.
	        if(!tab.getComponentName().matches("\\$(ref)+.*\\$")){
				nextAlias=nameOfObject+(nameDiscriminator++);
				vec.add(nextAlias);
			}
	        tab.accept(this);
		}
		// Entries with a primitive key type are put as read; for other key types, a row whose key
		// came out null is skipped.
		if(Utilities.isPrimitive(map.getProperty("compTypeKey"))){
        	subTreeSQL+=currentAlias + ".put(" +(String)vec.get(0)+","+(String)vec.get(1)+");\n"+"}while("+currentResultSetName+".next());\n";
		}else{
			subTreeSQL+="if("+(String)vec.get(0)+"!=null) "+currentAlias + ".put(" +(String)vec.get(0)+","+(String)vec.get(1)+");\n"+"}while("+currentResultSetName+".next());\n";
		}
        subTreeSQL=tmp+ifNullOpen+subTreeSQL+ifNullClosed+currentResultSetName+".close();\n"+currentStmtName+".close();\n";
        stackEntry=(Vector)stack.remove(stack.size()-1);
        currentAlias=(String)stackEntry.get(0);
        nextAlias=(String)stackEntry.get(1);
        currentResultSetName=(String)stackEntry.get(2);
        keyMap=(Map)stackEntry.get(3);
    }
	/**
	 * The pointcut matches QueryManager.read only when the OID names this class. Fragments are
	 * emitted in visit order inside a try whose finally closes the connection; any exception is
	 * rethrown as a RuntimeException carrying the OID.
	 */
	public String getResult(){
		String res= "pointcut reader_"+fullClassName.replaceAll("\\.","_")+"(ObjectID " + nameOfOID + ",boolean "+ nameOfDeep +"): args("+ nameOfOID +
		","+ nameOfDeep +") && execution(public Object persistence.type.Persistent.QueryManager.read(ObjectID,boolean)) && if(" + nameOfOID +
        ".getCClass().equals(\""+Utilities.checkClassName(fullClassName)+"\"));\n"
		+"Object around(ObjectID "+nameOfOID+",boolean "+nameOfDeep+"): reader_"+fullClassName.replaceAll("\\.","_")+"("+nameOfOID+","+nameOfDeep+"){\n"
	    +"ConnectionFactory conFac=new ConnectionFactory();\n"
        +"Connection "+connectionExpression+"=conFac.getConnection();\n"
        +"try{\n"					
	    +"Statement "+JDBCStatementName+"=null;\n"					
		+"Iterator it=null;\n"
		+"ResultSet res=null;\n";
		for (int i=0;i<resultStrings.size();i++){
			res+=resultStrings.get(i);
		}
		res+= "return "+nameOfObject+";\n"
		+"}catch(Exception e){\n"
		+"throw new RuntimeException(\"Fout bij lezen van object \"+"+nameOfOID+"+\"!\",e);\n"
		+"}finally{\n"
		+"conFac.closeConnection("+connectionExpression+");\n"
		+"}\n"
		+"}\n";
        return res;
    }
    /**
     * Joins each keyMap entry as key=value followed by " AND ", then cuts the last five
     * characters. For {$OID$ -> x} it returns $OID$=x. keyMap must hold at least one entry.
     */
    private String createWhereClause(){
        String res="";
        Iterator it=keyMap.keySet().iterator();
        while(it.hasNext()){
            String key=(String)it.next();
            String value=(String)keyMap.get(key);
            res+=key+"="+value+" AND ";
        }
        return res.substring(0,res.length()-5);
    }
}
