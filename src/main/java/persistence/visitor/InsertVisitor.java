package persistence.visitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.sql.Insert;

import persistence.Utilities;
import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

/**
* Builds the aspect code that writes an object to the database.
* The table structure is visited recursively; for nested collections, arrays and maps
* code is constructed that iterates over the elements and inserts each of them.
*/

public class InsertVisitor implements TableComponentVisitor
{
	//Next variables are used for generating the name of the object we currently process
	//Names are chosen in such a way that they are unlikely to be a class name, an attribute name
	//Objects that reside deeper in the collection structure have higher discriminators.
	private int nameDiscriminator=0;
	/**
	 * Next number for a %n% placeholder. Array, collection and map levels read it on entry and
	 * replace their tokens once their children have been visited.
	 */
	private int tokenIndex=0;

	//The full name of the class of the object to write
	private String fullClassName;

	//A stack is needed for the recursion
	private ArrayList stack;
	//This array list contains the results (SQL code) generated in te visitor for every call to visit (every attribute, subobject)
	private ArrayList resultStrings;

	//Objects with a 'current' prefix are local to the current level (code generated is related to the current level)
	private Insert currentInsert;
	//currentAttribute is the alias + get-call to get the value from the attribute in the optimized insert-list
	private String currentAttribute;
	//currentAlias is the java alias (name) of the object to process
	private String currentAlias;
	//Java expressions for the parameters of the current insert, in column order
	private ArrayList currentParams;

	//The currently used alias for the key value when processing maps
	private String keyAlias;

	//NextAlias is not a variable, but a 'search-path' to the value of the next component
	private String nextAlias;
	/**
	 * Maps key column names to the SQL value fragment of the current level. $ref...$ columns read
	 * their value from here. Each nested level works on Utilities.referize of its parent's map,
	 * and the parent's map is restored on return.
	 */
	private Map keyMap;

	//Pieces are constructed, and need to be stored. If in depth
	//subObjects are processed, this should not be changed while handling subobjects
	//We assume that visiting one object occurs as follows:
	//Initialise, visit(obj), getResult()
	private String subTreeSQL;

	//Some declaration and result variable names
	private final String JDBCStatementName="stmt";
	/**
	 * The generated code reuses this one variable for every insert, and closes it before the next
	 * prepareStatement.
	 */
	private final String JDBCPreparedStatementName="prepStmt";
	private final String iteratorName="it";

	//The name of the connection object to use. Must be a String
	private String connectionExpression;

	//The variable name of the object that needs to be persisted
	private final String nameOfPersistentObject="obj";

	/**
	*Constructor
	*/
	public InsertVisitor(String fullClassName, String connectionExpression)
		{
		this.fullClassName=fullClassName;
		// Used as a declared variable name in getResult, so it must be a plain Java identifier.
		this.connectionExpression=connectionExpression;
		stack=new ArrayList();
		//The current query for the 'root'-table is empty
		currentInsert=null;
		currentParams=new ArrayList();
		// The root level reads its attributes from the advice parameter named by
		// nameOfPersistentObject.
		currentAttribute=nameOfPersistentObject;
		currentAlias="";
		nextAlias="";
		resultStrings=new ArrayList();
		keyMap=new HashMap();
		}

	/**
	* Adds a column to the current insert. Quoted values become statement parameters.
	*/
	private void addValue(String columnName, String valueFragment)
		{
		// A fragment of the form '"+expr+"' is a quoted string value. It becomes a ? parameter
		// with expr bound at run time. Example: '"+obj.getName()+"' adds column=? and parameter
		// obj.getName(). Any other fragment, null included, is spliced unchanged into the SQL
		// text.
		String open="'\"+";
		String close="+\"'";
		// The length check keeps the open and close markers from overlapping, so substring never
		// gets a negative range.
		if(valueFragment!=null && valueFragment.length()>=open.length()+close.length()
			&& valueFragment.startsWith(open) && valueFragment.endsWith(close))
			{
			currentInsert.addColumn(columnName,"?");
			currentParams.add(valueFragment.substring(open.length(),valueFragment.length()-close.length()));
			}
		else
			currentInsert.addColumn(columnName,valueFragment);
		}

	/**
	* Generates the code that executes the current insert.
	*/
	private String insertCode()
		{
		// The SQL becomes a Java string literal in the generated code. Unquoted fragments such as
		// "+obj.getAge()+" close and reopen that literal, so their value is concatenated into the
		// statement text.
		String res=JDBCPreparedStatementName+"="+connectionExpression+".prepareStatement(\""+currentInsert.toStatementString()+"\");\n";
		for(int i=0;i<currentParams.size();i++)
			res+=JDBCPreparedStatementName+".setString("+(i+1)+",String.valueOf("+currentParams.get(i)+"));\n";
		res+=JDBCPreparedStatementName+".executeUpdate();\n";
		res+=JDBCPreparedStatementName+".close();\n";
		return res;
		}
	
	public void visitAttribute(Attribute attr)
		{
		if(attr.getComponentName().equals("$OID$"))
			{
			// The OID is remembered so nested tables can fill their $ref...$ columns with it.
			keyMap.put(attr.getComponentName(),"'\"+"+nextAlias+".toString()"+"+\"'");
			addValue(attr.getComponentName(), "'\"+"+nextAlias+".toString()"+"+\"'");
			return;
			}
		if(attr.getComponentName().matches("\\$ref.*\\$"))
			{
			// Takes the key fragment from keyMap. A missing entry gives null, which addValue
			// passes straight to the column.
			addValue(attr.getComponentName(),(String)keyMap.get(attr.getComponentName()));
			return;
			}
		if(attr.getComponentName().matches("\\$POSITION\\d*\\$"))
			{
			// Each position column gets its own %n% token, which the enclosing level later
			// replaces, e.g. %3% becomes i3. The fragment is unquoted, so the counter lands in the
			// SQL text as a number.
			int index=tokenIndex++;
			keyMap.put(attr.getComponentName(),"\"+%"+index+"%+\"");
			addValue(attr.getComponentName(),"\"+%"+index+"%+\"");
			return;
			}
		if(attr.getComponentName().equals("$KEY$"))
			{
			tokenIndex++;
			tokenIndex++;
			keyMap.put(attr.getComponentName(),"'\"+"+keyAlias+"+\"'");
			// String keys are quoted and bound as a parameter. Other types are spliced into the
			// SQL text.
			if((attr.getJavaTypeName().equals("String")||attr.getJavaTypeName().equals("java.lang.String")))
				addValue(attr.getComponentName(), "'\"+"+keyAlias+"+\"'");
			else
				addValue(attr.getComponentName(), "\"+"+keyAlias+"+\"");
			return;
			}

		// Example: an int attribute read by obj.getAge() is spliced as "+obj.getAge()+", while a
		// String one becomes a parameter.
		if((attr.getJavaTypeName().equals("String")||attr.getJavaTypeName().equals("java.lang.String")))
			addValue(attr.getComponentName(), "'\"+"+nextAlias+"+\"'");
		else
			addValue(attr.getComponentName(), "\"+"+nextAlias+"+\"");
		}

	public void visitReferenceAttribute(ReferenceAttribute refAttr)
		{
		// The write of a contained object is generated before this level's insert code, so it runs
		// first.
		if(Utilities.booleanValue(refAttr.getProperty("contained")))
			subTreeSQL+="if("+nextAlias+"!=null) "+nextAlias+".write();\n";

		if(refAttr.getComponentName().equals("$KEY$"))
			{
			// A null key is stored as the text null, bound as a string parameter.
			keyMap.put(refAttr.getComponentName(),"'\"+(("+keyAlias+"!=null)?"+keyAlias+".getOID().toString():\"null\")+\"'");
			addValue(refAttr.getComponentName(), "'\"+(("+keyAlias+"!=null)?"+keyAlias+".getOID().toString():\"null\")+\"'");
			}
		else
			{
			if(refAttr.getComponentName().matches("\\$ref.*\\$"))
				{
				addValue(refAttr.getComponentName(),(String)keyMap.get(refAttr.getComponentName()));
				}
			else
				addValue(refAttr.getComponentName(), "'\"+(("+nextAlias+"!=null)?"+nextAlias+".getOID().toString():\"null\")+\"'");
			}
		}

	public void visitTable(Table table)
		{
		currentAlias=currentAttribute;
		currentInsert=new Insert(null);
		currentParams=new ArrayList();
		currentInsert.setTableName(table.getProperty("aliasName"));

		//Visit each object in the list and construct the sql expression partwise
		List children=table.getChildren();
		Iterator it=children.iterator();
		
		while(it.hasNext())
			{
			// Reset per child so that child's nested code becomes one entry of resultStrings,
			// placed before this table's insert.
			subTreeSQL="";
			TableComponent tab=((TableComponent)it.next());
			// Each child reads its value through its own getter, e.g. obj.getName().
			nextAlias=currentAlias+"."+tab.getProperty("get")+"()";
			tab.accept(this);
			resultStrings.add(subTreeSQL);
			}
		// The root insert comes after all child code, so nested rows and contained objects are
		// written first.
		String res=insertCode();

		resultStrings.add(res);
		}

	public void visitArrayTable(ArrayTable ar)
		{
		// Tokens index to index+dimension-1 belong to this array's loop counters.
		int index=tokenIndex;
		//Store the current states
		ArrayList stackEntry=new ArrayList(5);
		// The order here must match the indices used when restoring below.
		stackEntry.add(currentInsert);stackEntry.add(currentAttribute);stackEntry.add(currentAlias);stackEntry.add(keyMap);stackEntry.add(currentParams);
		stack.add(stackEntry);

		//Initialise the current states
		keyMap=Utilities.referize(keyMap);
		// A unique generated variable per level, e.g. obj0, obj1.
		currentAlias=nameOfPersistentObject+(nameDiscriminator++);
		currentAttribute=nextAlias;
		currentInsert=new Insert(null);
		currentParams=new ArrayList();
		currentInsert.setTableName(ar.getProperty("aliasName"));

		//Visit each object in the list and construct the sql expression partwise
		List children=ar.getChildren();
		Iterator it=children.iterator();

		// dimension must be a decimal integer string, or new Integer throws NumberFormatException.
		String haakjes=Utilities.tokenizeGradually(Utilities.constructArrayHaakjes(new Integer(ar.getProperty("dimension")).intValue(),'?'),index);
		nextAlias=currentAlias+haakjes;
		while(it.hasNext())
			{
			TableComponent tab=((TableComponent)it.next());
			tab.accept(this);
			}
		subTreeSQL+=insertCode();
		String rijExpr=currentAlias;
		String forLus="";
		String endForLus="";
		// One nested loop per dimension, each bounded by the length of the sub-array above it.
		// Example: index 3, dimension 2, alias obj0 gives i3<obj0.length and inside it
		// i4<obj0[i3].length, and %3%, %4% become i3, i4.
		for(int i=index;i<index+new Integer(ar.getProperty("dimension")).intValue();i++)
			{
			forLus+="for(int i"+i+"=0;i"+i+"<"+rijExpr+".length;i"+i+"++){\n";
			endForLus+="}\n";
			rijExpr+="[i"+i+"]";
			subTreeSQL=subTreeSQL.replaceAll("%"+i+"%","i"+i);
			}
		
		subTreeSQL=forLus+subTreeSQL+endForLus;
		// Declares the alias from the parent's expression. A null array skips all its inserts.
		subTreeSQL=ar.getJavaTypeName()+Utilities.constructArrayHaakjes(new Integer(ar.getProperty("dimension")).intValue(),' ')+" "+currentAlias+"="+currentAttribute+";\n"+
		"if("+currentAlias+"!=null){\n"+subTreeSQL+"}\n";
		// Restores the parent's state so its remaining children add to its own insert.
		stackEntry=(ArrayList)stack.remove(stack.size()-1);
		currentInsert=(Insert)stackEntry.get(0);
		currentAttribute=(String)stackEntry.get(1);
		currentAlias=(String)stackEntry.get(2);
		keyMap=(Map)stackEntry.get(3);
		currentParams=(ArrayList)stackEntry.get(4);
		}

	public String getResult()
		{
		// The pointcut matches Persistent.write() of this class, and the advice runs all collected
		// code on one connection. ConnectionFactory, Connection, Statement and Iterator are
		// unqualified, so the aspect must import them.
		String res="pointcut writer_"+fullClassName.replaceAll("\\.","_")+"("+fullClassName+" "+nameOfPersistentObject+
		"): this("+nameOfPersistentObject+") && execution(public void persistence.type.Persistent.write() " +
				"throws persistence.exceptions.WriteException);\n"
		+"after("+fullClassName+" "+nameOfPersistentObject+")  throws persistence.exceptions.WriteException: writer_"+fullClassName.replaceAll("\\.","_")+"("+nameOfPersistentObject+"){\n"+
		"ConnectionFactory conFac=new ConnectionFactory();\n"+
		"Connection "+connectionExpression+"=conFac.getConnection();\n"+
		"try{\n"+
		"Statement "+JDBCStatementName+"=null;\n"+
		"java.sql.PreparedStatement "+JDBCPreparedStatementName+"=null;\n"+
		"Iterator "+iteratorName+"=null;\n";
		for(int i=0;i<resultStrings.size();i++)
			{
			res+=(String)resultStrings.get(i);
			}
		res+="}catch(Exception e){\n";
		// obj is written literally here, so it must equal nameOfPersistentObject. Any failure is
		// rethrown with the object's OID.
		res+="throw new persistence.exceptions.WriteException(obj.getOID().toString(),e);\n";
		res+="}finally{\n";
		// The connection is closed whether or not the writes succeed.
		res+="conFac.closeConnection("+connectionExpression+");\n";
		res+="}\n";//end finally
		res+="}\n";//end advice-method
		return res;
		}

	public void visitCollectionTable(CollectionTable coll)
		{
		// The counter and iterator are named after the token number on entry, e.g. i3 and it3.
		int index=tokenIndex;
		ArrayList stackEntry=new ArrayList(5);
		stackEntry.add(currentInsert);stackEntry.add(currentAttribute);stackEntry.add(currentAlias);stackEntry.add(keyMap);stackEntry.add(currentParams);
		stack.add(stackEntry);

		keyMap=Utilities.referize(keyMap);
		currentAlias=nameOfPersistentObject+(nameDiscriminator++);
		currentAttribute=nextAlias;
		currentInsert=new Insert(null);
		currentParams=new ArrayList();
		currentInsert.setTableName(coll.getProperty("aliasName"));
		//Visit each object in the list and construct the sql expression partwise
		List children=coll.getChildren();
		Iterator it=children.iterator();

		String currentIterator=iteratorName+index;
		// The element variable takes its own discriminator, so it never clashes with the
		// collection alias.
		String aliasForNextAlias="al"+(nameDiscriminator++);
		nextAlias=aliasForNextAlias;
		while(it.hasNext())
			{
			TableComponent tab=((TableComponent)it.next());
			tab.accept(this);
			}

		subTreeSQL+=insertCode();

		// i<index> starts at 0 and rises after each element's insert, so the %index% position
		// token becomes the element's position.
		subTreeSQL="Iterator "+currentIterator+"="+currentAlias+".iterator();\n"+
		//The indices are used in the arrays
		"int i"+index+"=0;\n"+
		"while("+currentIterator+".hasNext()){\n"+
		coll.getProperty("compType")+" "+aliasForNextAlias+"=(("+
		coll.getProperty("compType")+")"+currentIterator+".next());\n"+
		subTreeSQL.replaceAll("%"+index+"%","i"+index)+"i"+index+"++;\n"+
		"}\n";

		// A null collection skips all its inserts.
		subTreeSQL=coll.getJavaTypeName()+" "+currentAlias+"="+currentAttribute+";\n"+
		"if("+currentAlias+"!=null){\n"+subTreeSQL+"}\n";

		//setCurrent is done, make all current vars valid for the parent

		stackEntry=(ArrayList)stack.remove(stack.size()-1);
		currentInsert=(Insert)stackEntry.get(0);
		currentAttribute=(String)stackEntry.get(1);
		currentAlias=(String)stackEntry.get(2);
		keyMap=(Map)stackEntry.get(3);
		currentParams=(ArrayList)stackEntry.get(4);
		}

	public void visitMapTable(MapTable map)
		{
		int index=tokenIndex;
		// Six entries: keyAlias is saved too, as a nested map overwrites it.
		ArrayList stackEntry=new ArrayList(6);
		stackEntry.add(currentInsert);stackEntry.add(currentAttribute);stackEntry.add(currentAlias);stackEntry.add(keyAlias);stackEntry.add(keyMap);stackEntry.add(currentParams);
		stack.add(stackEntry);

		keyMap=Utilities.referize(keyMap);
		currentAlias=nameOfPersistentObject+(nameDiscriminator++);
		keyAlias=nameOfPersistentObject+(nameDiscriminator++);
		currentAttribute=nextAlias;
		currentInsert=new Insert(null);
		currentParams=new ArrayList();
		currentInsert.setTableName(map.getProperty("aliasName"));
		//Visit each object in the list and construct the sql expression partwise
		List children=map.getChildren();
		Iterator it=children.iterator();
		String currentIterator=iteratorName+index;
		// Values are read with get(key) and cast to compType.
		nextAlias="(("+map.getProperty("compType")+")"+currentAlias+".get("+keyAlias+"))";
		while(it.hasNext())
			{
			TableComponent tab=((TableComponent)it.next());
			tab.accept(this);
			}
		subTreeSQL+=insertCode();
	
		// Here %index% is replaced by the value expression, not by a counter.
		subTreeSQL=
		"Iterator "+currentIterator+"="+currentAlias+".keySet().iterator();\n"+
		"while("+currentIterator+".hasNext()){\n"+
		map.getProperty("compTypeKey")+" "+keyAlias+"=(("+map.getProperty("compTypeKey")+")"+currentIterator+".next());\n"+
		subTreeSQL.replaceAll("%"+index+"%",nextAlias)+"}\n";
		subTreeSQL=map.getJavaTypeName()+" "+currentAlias+"="+currentAttribute+";\n"+
		"if("+currentAlias+"!=null){\n"+subTreeSQL+"}\n";

		stackEntry=(ArrayList)stack.remove(stack.size()-1);
		currentInsert=(Insert)stackEntry.get(0);
		currentAttribute=(String)stackEntry.get(1);
		currentAlias=(String)stackEntry.get(2);
		keyAlias=(String)stackEntry.get(3);
		keyMap=(Map)stackEntry.get(4);
		currentParams=(ArrayList)stackEntry.get(5);
		}


	}
