package persistence.visitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.sql.Drop;

import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

/**
 * De "Visitor"-subklasse die instaat is voor het opstellen van
 * de DROP-queries.
 */
public class DropVisitor implements TableComponentVisitor {
    /** Stapel met de Drop-objecten van de omliggende tabellen.*/
	private ArrayList stack;
	private String connectionExpression;
	private String dialectVariableName;
	private Drop currentDrop;
    /**
     * Accumulated generated code. It stays empty when no table is visited.
     */
    private String resultStrings;
    
    /** The name of the `java.sql.Statement`-variable.*/
    private final String JDBCStatementName="stmt";
    /** The name of the `java.sql.PreparedStatement`-variable.*/
    private final String JDBCPreparedStatementName="prepStmt";
    
    /**
     * Constructor voor het opstellen van deze DropVisitor.
     * 
     * @param connectionExpression
     *            de naam van de connectie JDBC-variabele.
     * @param dialectVariableName
     * 			  de naam van de dialect-variabele.
     */
    public DropVisitor(
    		String connectionExpression,
    		String dialectVariableName) {
        this.connectionExpression=connectionExpression;
        this.dialectVariableName=dialectVariableName;
        currentDrop=null;
        stack=new ArrayList();
        resultStrings="";
    }
    
	/** 
	 * Kan members/arguments met "primitive" types voorstellen.
	 * Een 'Attribute' is een blad. Hier kan je dus <b>geen</b>
	 * recursie maken naar verdere elementen in de boom.
	 * @see persistence.visitor.TableComponentVisitor#visitAttribute(persistence.table.Attribute)
	 */
    public void visitAttribute(Attribute attr) {
    }

	/** 
	 * Kan members/arguments met "reference" types voorstellen.
	 * @see persistence.visitor.TableComponentVisitor#visitReferenceAttribute(persistence.table.ReferenceAttribute)
	 */
    public void visitReferenceAttribute(ReferenceAttribute refAttr) {
    }

    /**
     * Bezoeker voor een gewone tabel: voegt de code toe die de tabel dropt.
     */
    public void visitTable(Table table)  {
    	// Not pushed onto the stack, unlike the container visits: the current Drop is simply
    	// replaced.
    	currentDrop=new Drop(dialectVariableName);
    	currentDrop.setTableName(
    			table.getProperty("aliasName"));
    	
    	List children=table.getChildren();
    	Iterator it=children.iterator();
    	while(it.hasNext())(((TableComponent)it.next())).accept(this);
		// Emitted after the children, so nested tables are dropped before this one. stmt is
		// assigned, not declared, so the surrounding generated code must declare it. Each
		// statement is closed right after its update.
		resultStrings+=
			JDBCStatementName+
				"="+
				connectionExpression+".createStatement();\n"+
			JDBCStatementName+
				".executeUpdate(\""+
				currentDrop.getDropStatement()+
				"\");\n"+
			JDBCStatementName+".close();\n";
    }
	
    /**
     * Bezoeker voor array-tabellen: voegt de code toe die de tabel dropt.
     */
    public void visitArrayTable(ArrayTable ar) {
        // Saves the enclosing Drop, which is restored once this table's code is added.
        stack.add(currentDrop);
        currentDrop=new Drop(dialectVariableName);
    	currentDrop.setTableName(
    			ar.getProperty("aliasName"));
    	
    	List children=ar.getChildren();
    	Iterator it=children.iterator();
    	while(it.hasNext()){
    		TableComponent tab=(TableComponent)it.next();
    		tab.accept(this);
    	}
    	// Follows the children's code, so tables nested in the array are dropped first.
    	resultStrings+=
    		JDBCStatementName+
				"="+
				connectionExpression+".createStatement();\n"+
			JDBCStatementName+
				".executeUpdate(\""+
				currentDrop.getDropStatement()+
				"\");\n"+
			JDBCStatementName+".close();\n";
    	currentDrop=(Drop)stack.remove(stack.size()-1);
    }
    
    /**
     * Collecties kunnen op dezelfde manier behandeld worden als Array-objecten.
     */
    public void visitCollectionTable(CollectionTable coll)  {
        // Same save and restore of the enclosing Drop as for arrays.
        stack.add(currentDrop);
        currentDrop=new Drop(dialectVariableName);
    	currentDrop.setTableName(
    			coll.getProperty("aliasName"));
    	List children=coll.getChildren();
    	Iterator it=children.iterator();
    	
    	while(it.hasNext()){
    		TableComponent tab=(TableComponent)it.next();
    		tab.accept(this);
    	}

    	resultStrings+=
    		JDBCStatementName+
				"="+
				connectionExpression+".createStatement();\n"+
			JDBCStatementName+
				".executeUpdate(\""+
				currentDrop.getDropStatement()+
				"\");\n"+
			JDBCStatementName+".close();\n";

    	currentDrop=(Drop)stack.remove(stack.size()-1);
    }

    /**
     * Bezoeker voor maps: voegt de code toe die de tabel dropt.
     */
    public void visitMapTable(MapTable map)  {
        // Same save and restore of the enclosing Drop as for arrays.
        stack.add(currentDrop);
        currentDrop=new Drop(dialectVariableName);
    	currentDrop.setTableName(
    			map.getProperty("aliasName"));
    	List children=map.getChildren();
    	Iterator it=children.iterator();
    	while(it.hasNext()){
    		TableComponent tab=(TableComponent)it.next();
    		tab.accept(this);
    	}
    	resultStrings+=
    		JDBCStatementName+
				"="+
				connectionExpression+".createStatement();\n"+
			JDBCStatementName+
				".executeUpdate(\""+
				currentDrop.getDropStatement()+
				"\");\n"+
			JDBCStatementName+".close();\n";
	    	currentDrop=(Drop)stack.remove(stack.size()-1);
    }

    /**
     * ResultString bevat uiteindelijk instructies om de "Drops" te doen.
     * 
     */
    public String getResult(){
    	// One create, executeUpdate and close block per visited table, innermost tables first.
    	return resultStrings;
    }
}
