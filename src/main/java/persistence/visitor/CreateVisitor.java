/*
 * Walks a tree of table components and builds, as text, Java source lines that create each table
 * through a JDBC statement. Table, array, collection and map visits each start a new Create under
 * the component's alias name and let the children add columns to it. They then append lines that
 * create the table, add its primary key and close the statement; a plain table also inserts a row
 * with values in its OID and reference columns. Array, collection and map visits push the
 * enclosing Create on a stack and pop it afterwards, so later siblings still add columns to the
 * outer table. Because each table appends its lines only after its children are visited, nested
 * tables' lines come before the outer table's. getResult returns the text built so far.
 */
package persistence.visitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.sql.Create;
import net.sf.hibernate.sql.Insert;

import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

public class CreateVisitor implements TableComponentVisitor
{
	/**
	 * Holds the enclosing Create objects while array, collection and map tables are visited.
	 */
	private ArrayList stack;
	/**
	 * connectionExpression is pasted into the generated code as the expression whose
	 * createStatement() is called; dialectVariableName is passed to each new Create.
	 */
	private String connectionExpression, dialectVariableName;
	private Create currentCreate;
	/**
	 * Grows with every finished table and is never reset, so one visitor gathers the code for a
	 * whole walk.
	 */
	private String resultStrings;
	/**
	 * The generated code assigns to a variable of this name, so the code it is pasted into must
	 * declare it.
	 */
	private final String JDBCStatementName = "stmt";
	private final String JDBCPreparedStatementName = "prepStmt";
    
	public CreateVisitor(String conExp, String diaVarName) 
	{
        	connectionExpression = conExp;
        	dialectVariableName = diaVarName;
        	// Stays null until a table visit begins, so visiting an attribute first throws
        	// NullPointerException.
        	currentCreate = null;
        	stack = new ArrayList();
        	resultStrings = "";
	}
	
	public void visitAttribute(Attribute attr) 
	{
		// Only a "key" property reading "true", in any letter case, makes a primary column; a
		// missing value gives false. A missing or non-numeric "size" throws NumberFormatException.
		if (Boolean.valueOf(attr.getProperty("key")).booleanValue())
		{
			currentCreate.addPrimaryColumn(attr.getComponentName(),attr.getJavaTypeName(),Integer.parseInt(attr.getProperty("size")));
		}
        else
		{ 
			currentCreate.addColumn(attr.getComponentName(),attr.getJavaTypeName(),Integer.parseInt(attr.getProperty("size")));
		}
	}
	
	public void visitReferenceAttribute(ReferenceAttribute refAttr) 
	{
		// Follows the same key and size rules as a plain attribute.
		if (Boolean.valueOf(refAttr.getProperty("key")).booleanValue())
			currentCreate.addPrimaryColumn(refAttr.getComponentName(),refAttr.getJavaTypeName(),Integer.parseInt(refAttr.getProperty("size")));
        else
			currentCreate.addColumn(refAttr.getComponentName(),refAttr.getJavaTypeName(),Integer.parseInt(refAttr.getProperty("size")));
	}
	
	public void visitTable(Table table) 
	{
		// Built next to the Create; it receives values only for the OID column and reference
		// columns.
		Insert nullInsert = new Insert(null);
		nullInsert.setTableName(table.getProperty("aliasName"));
		currentCreate = new Create(dialectVariableName);
		currentCreate.setTableName(table.getProperty("aliasName"));
		List children = table.getChildren();
		Iterator it = children.iterator();
		while (it.hasNext())
		{
			TableComponent tab = (TableComponent) it.next();
			// The child adds its column before the check below, so columns and insert values
			// follow the order of the children.
			tab.accept(this);
			// OID- en referentiekolommen krijgen een 'null' rij
			if (tab.getComponentName().equals("$OID$") ||
			 	ReferenceAttribute.class.isInstance(tab))
			{
				// The value is the quoted text 'null', an SQL string literal, not SQL NULL.
				nullInsert.addColumn(tab.getComponentName(),"'null'");
			}
		}
		// With alias T and connection expression con, this appends "stmt=con.createStatement();",
		// then three executeUpdate calls holding the create, primary key and insert statements,
		// then "stmt.close();", each on its own line.
		try
		{
			// If building a statement throws, the whole visit ends with the error, and so does
			// the generator, instead of going on without this table.
			resultStrings = (new StringBuffer(resultStrings)).append(JDBCStatementName).append("=").append(connectionExpression).append(".createStatement();\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getCreateStatement()).append("\");\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getPKStatement()).append("\");\n").append(JDBCStatementName).append(".executeUpdate(\"").append(nullInsert.toStatementString()).append("\");\n").append(JDBCStatementName).append(".close();\n").toString();
		}
		catch (HibernateException he)
		{
			throw new RuntimeException(he);
		}
	}
	
	public void visitArrayTable(ArrayTable ar) 
	{
		// Saves the outer table's Create so its remaining columns still reach it after this nested
		// table is done.
		stack.add(currentCreate);
		currentCreate = new Create(dialectVariableName);
		currentCreate.setTableName(ar.getProperty("aliasName"));
		List children = ar.getChildren();
		Iterator it = children.iterator();
		while (it.hasNext())
		{
			TableComponent tab = (TableComponent) it.next();
			tab.accept(this);
		}
		
		try
		{
			// The same lines as for a plain table, but with no insert row.
			resultStrings = (new StringBuffer(resultStrings)).append(JDBCStatementName).append("=").append(connectionExpression).append(".createStatement();\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getCreateStatement()).append("\");\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getPKStatement()).append("\");\n").append(JDBCStatementName).append(".close();\n").toString();
        }
		catch (HibernateException he)
		{
			throw new RuntimeException(he);
		}
        // This pop must pair with the push above; only an error that ends the visit skips it.
        currentCreate = (Create) stack.remove(stack.size() - 1);
	}
	
	public void visitCollectionTable(CollectionTable coll) 
	{
        // Like an array table, the outer Create is saved here and restored below.
        stack.add(currentCreate);
        currentCreate = new Create(dialectVariableName);
		currentCreate.setTableName(coll.getProperty("aliasName"));
        List children = coll.getChildren();
        Iterator it = children.iterator();
        while (it.hasNext())
        {
			TableComponent tab = (TableComponent) it.next();
			tab.accept(this);
		}

		try
		{
			resultStrings = (new StringBuffer(resultStrings)).append(JDBCStatementName).append("=").append(connectionExpression).append(".createStatement();\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getCreateStatement()).append("\");\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getPKStatement()).append("\");\n").append(JDBCStatementName).append(".close();\n").toString();
		}
		catch (HibernateException he)
		{
			throw new RuntimeException(he);
		}
		// Restores the outer table's Create saved at the start of this visit.
		currentCreate = (Create) stack.remove(stack.size() - 1);
	}
	
	public void visitMapTable(MapTable map) 
	{
		// Like an array table, the outer Create is saved here and restored below.
		stack.add(currentCreate);
		currentCreate = new Create(dialectVariableName);
		currentCreate.setTableName(map.getProperty("aliasName"));
		List children = map.getChildren();
		Iterator it = children.iterator();
		while (it.hasNext()) 
		{
			TableComponent tab = (TableComponent) it.next();
			tab.accept(this);
		}
		
		try
		{
			resultStrings = (new StringBuffer(resultStrings)).append(JDBCStatementName).append("=").append(connectionExpression).append(".createStatement();\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getCreateStatement()).append("\");\n").append(JDBCStatementName).append(".executeUpdate(\"").append(currentCreate.getPKStatement()).append("\");\n").append(JDBCStatementName).append(".close();\n").toString();
		}
		catch (HibernateException he)
		{
			throw new RuntimeException(he);
		}
		// Restores the outer table's Create saved at the start of this visit.
		currentCreate = (Create) stack.remove(stack.size() - 1);
	}

	/**
	 * Returns an empty string if no table has been visited.
	 */
	public String getResult() 
	{
		return resultStrings;
	}
}
