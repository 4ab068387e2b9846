/*
 * Builds, by walking a table tree, the source text of an AspectJ pointcut on Persistent.delete()
 * and an after-advice that runs one SQL DELETE per visited table and calls delete() on contained
 * referenced objects. visitTable and the three container visitors each fill a Hibernate Delete
 * whose key columns and values come from visitAttribute. The container visitors push the enclosing
 * state on a stack, descend, then pop it back. Generated Java for contained references collects in
 * subTreeSQL and, when iterationNeeded is set, is wrapped in loops over arrays, collections or map
 * keys. getResult is meant to be called after the whole tree is visited.
 */
package persistence.visitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.sql.Delete;

import persistence.Utilities;
import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

/**
 * De "Visitor"-subklasse die instaat is voor het opstellen van
 * de DELETE-queries. Het opstellen van die String doet deze Visitor voor
 * de code die na de methode "public void delete()" uitgevoerd wordt.
 */
public class DeleteVisitor implements TableComponentVisitor {
    /**
     * Teller om unieke aliasnamen te maken.
     */
    private int nameDiscriminator=0;
	/**
	 * Incremented by every container visit; its value names the generated loop variable i<n>, the
	 * iterator it<n> and the %n% placeholders replaced in subTreeSQL.
	 */
	private int tokenIndex=0;
	private String fullClassName;
	/**
	 * One entry per open container visit, saved in a fixed slot order; map entries carry an extra
	 * keyAlias slot, so their Boolean sits at index 6 instead of 5.
	 */
	private ArrayList stack;
	private ArrayList resultStrings;
	private Delete currentDelete;
	/**
	 * Java expression for the object owning the table being visited; it starts as "obj", the
	 * advice parameter.
	 */
	private String currentAttribute;
	/**
	 * Not reassigned after the constructor, so every key value refers to the OID of the deleted
	 * object itself.
	 */
	private String currentOID;
    /**
     * currentAlias is the generated variable for the current object or container; nextAlias is the
     * expression a child visitor reads its value from.
     */
    private String currentAlias,nextAlias;
    private String keyAlias;
    private ArrayList keyNames,keyValues;
    private ArrayList deleteStrings;
    /**
     * Set when a contained reference emitted a delete() call; tells the enclosing visitor to keep
     * or wrap subTreeSQL.
     */
    private boolean iterationNeeded;
    /**
     * Generated code for the child being visited; visitTable resets it per child.
     */
    private String subTreeSQL;
    
    /** The name of the `java.sql.Statement`-variable.*/
    private final String JDBCStatementName="stmt";
    /** The name of the `java.sql.PreparedStatement`-variable.*/
    private final String JDBCPreparedStatementName="prepStmt";
    private final String iteratorName="it";
    private final String nameOfPersistentObject="obj";
    
    /** The expression of the `java.sql.Connection`.*/
    private String connectionExpression;
    
    /**
     * Constructor voor het opstellen van deze DeleteVisitor.
     * 
     * @param fullClassName
     *            de volledige naam van de klasse die je verwijdert.
     * @param connectionExpression
     *            de naam van de connectie JDBC-variabele.
     */
    public DeleteVisitor(
    		String fullClassName,
    		String connectionExpression) {
        this.fullClassName=fullClassName;
        this.connectionExpression=connectionExpression;
        stack=new ArrayList();
        currentDelete=null;
        currentAttribute=nameOfPersistentObject;
        currentOID=nameOfPersistentObject+".getOID().toString()";
        currentAlias="";
        nextAlias="";
        keyAlias="";
        keyNames=null;
        keyValues=null;
        resultStrings=new ArrayList();
        iterationNeeded=false;
        deleteStrings=new ArrayList();
    }
	/** 
	 * Kan members/arguments met "primitive" types voorstellen.
	 * Een 'Attribute' is een blad. Hier kan je dus <b>geen</b>
	 * recursie maken naar verdere elementen in de boom.
	 * @see persistence.visitor.TableComponentVisitor#visitAttribute(persistence.table.Attribute)
	 */
    public void visitAttribute(Attribute attr) {
    	// Matches names starting with "$" and ending in "OID$", such as "$OID$" or "$ownerOID$";
    	// keyNames must already be set by a table visit.
    	if(attr.getComponentName().matches("\\$.*OID\\$")){
    		keyNames.add(attr.getComponentName());
    		// The value closes the Java string literal, concatenates the OID at run time and
    		// reopens it, inside SQL single quotes; keyNames and keyValues stay index-aligned.
    		keyValues.add("'\"+"+currentOID+"+\"'");
    	}
    }

	/** 
	 * Kan members/arguments met "reference" types voorstellen.
	 * @see persistence.visitor.TableComponentVisitor#visitReferenceAttribute(persistence.table.ReferenceAttribute)
	 */
    public void visitReferenceAttribute(ReferenceAttribute refAttr) {
    	// With "contained" true, emits a null-checked delete(), e.g. "if(obj.getPart()!=null)
    	// obj.getPart().delete();" when nextAlias is "obj.getPart()".
    	if(Utilities.booleanValue(
    			refAttr.getProperty("contained"))){
    		subTreeSQL+="if("+nextAlias+"!=null) "
    			+nextAlias+".delete();\n";
    		iterationNeeded=true;
    	}else{
    		// Only a comment line is generated and iterationNeeded stays false, so at table level
    		// this text is discarded.
    		subTreeSQL+="//"+refAttr.getComponentName()+" is NOT contained, "+
    		"so it's NOT deleted!\n";
    	}
    }

    /**
     * Bezoeker voor een gewone tabel: stelt de DELETE op basis van
     * de OID-kolommen op en verzamelt de code voor ingesloten objecten.
     */
    public void visitTable(Table table) {
    	// Children's expressions are built on currentAttribute, so a plain table's children read
    	// from "obj.<getter>()".
    	currentAlias=currentAttribute;
    	currentDelete=new Delete();
    	currentDelete.setTableName(table.getProperty("aliasName"));
    	keyNames=new ArrayList();
    	keyValues=new ArrayList();
    	
    	
    	List children=table.getChildren();
    	Iterator it=children.iterator();
    	while(it.hasNext()){
    		// Reset per child so that each child's generated code is judged and kept on its own.
    		subTreeSQL="";
    		TableComponent tab=(TableComponent)it.next();
        	// With a "get" property of "getItems", nextAlias becomes "obj.getItems()".
        	nextAlias=currentAlias+"."+tab.getProperty("get")+"()";
    		tab.accept(this);
    		// The flag is cleared after each child so the next child starts from false.
    		if(iterationNeeded)resultStrings.add(subTreeSQL);
    		iterationNeeded=false;
    	}
    	currentDelete.setPrimaryKeyColumnNames(
    			(String[])keyNames.toArray(new String[keyNames.size()]),
    			(String[])keyValues.toArray(new String[keyValues.size()]));
    	// Added after the children were visited, so DELETEs of nested container tables precede
    	// this table's.
    	deleteStrings.add(currentDelete.toStatementString());
    }
	
    /**
     * Bezoeker voor array-tabellen: stelt de DELETE op en omringt de
     * code voor ingesloten objecten met een for-lus per dimensie.
     */
    public void visitArrayTable(ArrayTable ar) {
    	// Kept in a local because nested container visits keep incrementing tokenIndex.
    	tokenIndex++;int index=tokenIndex;
    	
    	ArrayList stackEntry=new ArrayList();
    	stackEntry.add(currentDelete);
    	stackEntry.add(currentAttribute);
    	stackEntry.add(currentAlias);
    	stackEntry.add(keyNames);
    	stackEntry.add(keyValues);
        // Restored with OR at the end, so a need found inside this container reaches the parent.
        stackEntry.add(new Boolean(iterationNeeded));
        stack.add(stackEntry);
        iterationNeeded=false;
        keyNames=new ArrayList();
    	keyValues=new ArrayList();
        // Fresh local name per container, e.g. "obj0", then "obj1", from nameDiscriminator.
        currentAlias=nameOfPersistentObject+(nameDiscriminator++);
        // The parent's child expression becomes the source this container's variable is assigned
        // from.
        currentAttribute=nextAlias;
    	currentDelete=new Delete();
    	currentDelete.setTableName(ar.getProperty("aliasName"));

		List children=ar.getChildren();
    	Iterator it=children.iterator();
        String haakjes=Utilities.tokenizeGradually(
        		Utilities.constructArrayHaakjes(
        				new Integer(ar.getProperty("dimension")),
    					'?'),index);
    	// Children of the array see element expressions built from the alias plus the bracket text
    	// made from the dimension and this visit's index.
    	nextAlias=currentAlias+haakjes;
    	while(it.hasNext()){
    		TableComponent tab=(TableComponent)it.next();
    		tab.accept(this);
    	}
    	currentDelete.setPrimaryKeyColumnNames(
    			(String[])keyNames.toArray(new String[keyNames.size()]),
    			(String[])keyValues.toArray(new String[keyValues.size()]));
    	
    	// For dimension 2 and index 3 this yields "for(int i3=0;i3<obj0.length;i3++){" then
    	// "for(int i4=0;i4<obj0[i3].length;i4++){", with %3% and %4% replaced by i3 and i4.
    	if(iterationNeeded){
		String rijExpr=currentAlias;
		String forLus="",endForLus="";

		/* een for-lus per dimensie */
		for(int i=index;
			i<index+(new Integer(ar.getProperty("dimension"))).intValue();
			i++){
			forLus+="for(int i"+i+"=0;"+"i"+i+"<"+rijExpr+".length;i"+i+"++){\n";
			endForLus+="}\n";
			rijExpr+="[i"+i+"]";
    		subTreeSQL=subTreeSQL.replaceAll(
    				"%"+i+"%","i"+i);
		}
		
		
    	// Prepends a declaration of currentAlias with the array's Java type, assigned from
    	// currentAttribute, then the loops, the child code and the closing braces.
    	subTreeSQL=ar.getJavaTypeName()+
    		Utilities.constructArrayHaakjes((new Integer(ar.getProperty("dimension"))).intValue(),' ')+
    		" "+
    		currentAlias+
    		"="+
    		currentAttribute+";\n"+
    		forLus+
    		subTreeSQL+
    		endForLus;
    	}
    	deleteStrings.add(currentDelete.toStatementString());	
    	stackEntry=(ArrayList)stack.remove(stack.size()-1);
    	currentDelete=(Delete)stackEntry.get(0);
    	currentAttribute=(String)stackEntry.get(1);
    	currentAlias=(String)stackEntry.get(2);
    	keyNames=(ArrayList)stackEntry.get(3);
    	keyValues=(ArrayList)stackEntry.get(4);
    	// Restored in the same slot order they were pushed.
    	iterationNeeded|=((Boolean)stackEntry.get(5)).booleanValue();
    }
    
    
    /**
     * Collecties kunnen op dezelfde manier behandeld worden als Array-objecten.
     */
    public void visitCollectionTable(CollectionTable coll) {
    	tokenIndex++;int index=tokenIndex;
    	
    	ArrayList stackEntry=new ArrayList();
    	stackEntry.add(currentDelete);
    	stackEntry.add(currentAttribute);
    	stackEntry.add(currentAlias);
    	stackEntry.add(keyNames);
    	stackEntry.add(keyValues);
        stackEntry.add(new Boolean(iterationNeeded));
        stack.add(stackEntry);
        iterationNeeded=false;
        keyNames=new ArrayList();
    	keyValues=new ArrayList();
        currentAlias=nameOfPersistentObject+(nameDiscriminator++);
        currentAttribute=nextAlias;
    	currentDelete=new Delete();
    	currentDelete.setTableName(coll.getProperty("aliasName"));

		List children=coll.getChildren();
    	Iterator it=children.iterator();

    	// Each nesting level gets its own iterator name, e.g. "it2".
    	String currentIterator=iteratorName+index;
    	// Elements are read by casting the iterator's next() to the "compType" property.
    	nextAlias="(("+coll.getProperty("compType")+")"+currentIterator+".next())";
    	while(it.hasNext()){
    		TableComponent tab=(TableComponent)it.next();
    		tab.accept(this);
    	}
    	currentDelete.setPrimaryKeyColumnNames(
    			(String[])keyNames.toArray(new String[keyNames.size()]),
    			(String[])keyValues.toArray(new String[keyValues.size()]));

    	// Generated while loop keeps a counter i<index>; %index% placeholders in the child code
    	// become that counter.
    	if(iterationNeeded){
    		subTreeSQL=coll.getJavaTypeName()+
    			" "+
    			currentAlias+
    			"="+
    			currentAttribute+";\n"+
    			"Iterator "+currentIterator+"="+currentAlias+".iterator();\n"+
    			"int i"+index+"=0;\n"+
    			"while("+currentIterator+".hasNext()){\n"+
    			subTreeSQL.replaceAll("%"+index+"%","i"+index)+
    			"i"+index+"++;\n"+
    			"}\n";
    	}	
    	deleteStrings.add(currentDelete.toStatementString());	
    	stackEntry=(ArrayList)stack.remove(stack.size()-1);
    	currentDelete=(Delete)stackEntry.get(0);
    	currentAttribute=(String)stackEntry.get(1);
    	currentAlias=(String)stackEntry.get(2);
    	keyNames=(ArrayList)stackEntry.get(3);
    	keyValues=(ArrayList)stackEntry.get(4);
    	iterationNeeded|=((Boolean)stackEntry.get(5)).booleanValue();
    }

    /**
     * Bezoeker voor maps: itereert over de sleutels van de map.
     */
    public void visitMapTable(MapTable map) {
    	tokenIndex++;int index=tokenIndex;
    	
    	ArrayList stackEntry=new ArrayList();
    	stackEntry.add(currentDelete);
    	stackEntry.add(currentAttribute);
    	stackEntry.add(currentAlias);
    	stackEntry.add(keyNames);
    	stackEntry.add(keyValues);
    	stackEntry.add(keyAlias);
        stackEntry.add(new Boolean(iterationNeeded));
        stack.add(stackEntry);
        iterationNeeded=false;
        keyNames=new ArrayList();
    	keyValues=new ArrayList();
        currentAlias=nameOfPersistentObject+(nameDiscriminator++);
        // Two names are taken, e.g. "obj2" for the map and "obj3" for the current key.
        keyAlias=nameOfPersistentObject+(nameDiscriminator++);
        currentAttribute=nextAlias;
    	currentDelete=new Delete();
    	currentDelete.setTableName(map.getProperty("aliasName"));

		List children=map.getChildren();
    	Iterator it=children.iterator();
    	
    	String currentIterator=iteratorName+index;
    	// Children read the value stored under the current key, cast to "compType".
    	nextAlias="(("+map.getProperty("compType")+")"+currentAlias+".get("+keyAlias+"))";
    	
    	while(it.hasNext()){
    		TableComponent tab=(TableComponent)it.next();
    		tab.accept(this);
    	}

    	currentDelete.setPrimaryKeyColumnNames(
    			(String[])keyNames.toArray(new String[keyNames.size()]),
    			(String[])keyValues.toArray(new String[keyValues.size()]));

    	// Here %index% placeholders are replaced by the value lookup expression rather than by a
    	// counter.
    	if(iterationNeeded){
    		subTreeSQL=map.getJavaTypeName()+
    			" "+
    			currentAlias+
    			"="+
    			currentAttribute+";\n"+
    			"Iterator "+currentIterator+"="+
    			currentAlias+".keySet().iterator();\n"+
    			"while("+currentIterator+".hasNext()){\n"+
    			map.getProperty("compTypeKey")+" "+keyAlias+
    				"=(("+map.getProperty("compTypeKey")+")"+currentIterator+".next());\n"+
    			subTreeSQL.replaceAll("%"+index+"%",nextAlias)+
    			"}\n";
    	}
    	deleteStrings.add(currentDelete.toStatementString());
    	stackEntry=(ArrayList)stack.remove(stack.size()-1);
    	currentDelete=(Delete)stackEntry.get(0);
    	currentAttribute=(String)stackEntry.get(1);
    	currentAlias=(String)stackEntry.get(2);
    	keyNames=(ArrayList)stackEntry.get(3);
    	keyValues=(ArrayList)stackEntry.get(4);
    	// The map-only keyAlias slot shifts the Boolean to index 6.
    	keyAlias=(String)stackEntry.get(5);
    	iterationNeeded|=((Boolean)stackEntry.get(6)).booleanValue();
    }

    /**
     * Geeft de pointcut en het after-advice terug dat na delete()
     * de verzamelde DELETE-statements uitvoert.
     */
    public String getResult(){
    	// The pointcut name replaces dots in the class name with underscores, e.g. "a.b.Item"
    	// gives "deleter_a_b_Item".
    	String res="pointcut "+
			"deleter_"+fullClassName.replaceAll("\\.","_")+
			"("+fullClassName+" "+nameOfPersistentObject+
			"): this("+nameOfPersistentObject+") "+
						"&& execution("+
			"public void persistence.type.Persistent.delete() throws persistence.exceptions.DeleteException);\n"+
			"after("+fullClassName+" "+nameOfPersistentObject+") throws "+
			"persistence.exceptions.DeleteException: "+
			"deleter_"+fullClassName.replaceAll("\\.","_")+
			"("+nameOfPersistentObject+"){\n"+
			"ConnectionFactory conFac=new ConnectionFactory();\n"+
			"Connection "+connectionExpression+"=conFac.getConnection();\n"+
			"try{\n";
    	res+=getAllLines(JDBCStatementName);
    	
    	// Any exception becomes a DeleteException carrying the OID; the finally block always
    	// returns the connection to the factory.
    	res+=JDBCStatementName+".close();\n"+
    		"}catch(Exception e){\n"+
			"throw new persistence.exceptions.DeleteException("+
			nameOfPersistentObject+".getOID().toString()"+",e);\n"+
			"}finally{\n"+
			"conFac.closeConnection("+connectionExpression+");\n"+
			"}\n";
    	res+="}\n";
    	return res;
    }
  
    /**
     * Emits the contained-object blocks first, then a Statement only if at least one DELETE
     * exists, then each DELETE in collected order.
     */
    String getAllLines(String jdbcStatementName){
		String res="";
		for(int i=0;i<resultStrings.size();i++){
			res+=resultStrings.get(i);
		}
	    Iterator it=deleteStrings.iterator();
	    if(it.hasNext()){
	    	// The Statement is declared once and shared by every executeUpdate that follows.
	    	res+="Statement "+jdbcStatementName+"="+connectionExpression+".createStatement();\n";
	    }
	    while(it.hasNext()){
		    res+=jdbcStatementName+
		    	".executeUpdate(\""+
		    	((String)it.next())+
		    	"\");\n";
	    }
	    return res;
    }
}
