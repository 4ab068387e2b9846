package com.sun.jdori.common.query;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import persistence.Utilities;
import persistence.type.ConnectionFactory;
import persistence.type.ObjectIDFactory;
import persistence.type.Persistent;

/**
 * Turns a JDOQL filter and ordering into one SELECT over the tables of the classes involved, and
 * runs it. While it reads the query it calls register, getJoins and getCompTypes; the generated
 * aspects of the persistent classes do their work after those calls and fill the fields below.
 *
 * A name is "this", a declared variable, or "alias.field", alias being the SQL alias of the
 * object that holds the field.
 */
public class MyMemoryQuery
{
	int aliasIndex = 0;
	/** join conditions, one string each */
	Set joinSet = new LinkedHashSet();
	/** name -> SQL alias */
	Map nameToAliasMapping = new HashMap();
	/** SQL alias -> table */
	Map aliasToTableMapping = new LinkedHashMap();
	/** name -> Vector holding its type */
	Map nameToCompTypeMapping = new HashMap();
	Vector outerJoinAliases = new Vector();
	/** outer-joined alias -> Vector of the alias it hangs on and the join condition */
	Map outerJoins = new LinkedHashMap();

	private static final Object PERSISTENT_NULL = "null";

	private String candidateClass;
	private Map variables;
	private Collection parameterNames;

	private List tokens;
	private int pos;
	/** what the ? of the statement take, in order: values, or Parameter for a parameter */
	private List bindings = new ArrayList();
	private String sql;

	/**
	 * @param variables declared variable name -> class name
	 * @param parameterNames the declared parameter names
	 */
	public MyMemoryQuery(String candidateClass, Map variables, Collection parameterNames)
	{
		this.candidateClass = candidateClass;
		this.variables = variables;
		this.parameterNames = parameterNames;
	}

	private void register(String type, String name) throws JDOQueryException
	{
	}

	private void getJoins(String attr, String type, String foreignAttr, boolean outer)
	{
	}

	private void getCompTypes(String attr, String type)
	{
	}

	/**
	 * Reads the filter and the ordering and builds the statement.
	 */
	public void compile(String filter, String ordering) throws JDOQueryException
	{
		Term self = object("this", candidateClass);
		String where = null;
		if(filter != null && filter.trim().length() > 0)
		{
			tokenize(filter);
			Term condition = or();
			if(pos < tokens.size())
				throw new JDOQueryException("Syntax error in filter at '" + tokens.get(pos) + "': " + filter);
			where = "(" + condition.sql + ")";
		}
		String select = self.alias + ".$OID$";
		String orderBy = "";
		if(ordering != null && ordering.trim().length() > 0)
		{
			String[] parts = ordering.trim().split("\\s*,\\s*");
			for(int i = 0; i < parts.length; i++)
			{
				String[] words = parts[i].split("\\s+");
				if(words.length != 2 || !words[1].matches("asc|ascending|desc|descending"))
					throw new JDOQueryException("Syntax error in ordering: " + ordering);
				tokenize(words[0]);
				Term term = primary();
				// an ordering is a path: it binds no value
				if(term.column == null || pos < tokens.size())
					throw new JDOQueryException("Cannot order by " + words[0]);
				select += ", " + term.column;
				orderBy += (i == 0 ? " order by " : ", ") + (i + 2) + (words[1].startsWith("asc") ? " asc" : " desc");
			}
		}
		List conditions = new ArrayList(joinSet);
		if(where != null)
			conditions.add(where);
		// not the 'null' row of the table
		conditions.add(self.alias + ".$OID$<>?");
		bindings.add(PERSISTENT_NULL);
		sql = "select distinct " + select + " from " + fromClause() + " where " + Utilities.fillIn(conditions, " and ", false)
			+ orderBy;
	}

	public String getStatement()
	{
		return sql;
	}

	/**
	 * Runs the statement with the given parameter values; gives the ObjectIDs of the objects that
	 * match, in order.
	 */
	public List execute(Map parameterValues) throws SQLException
	{
		ConnectionFactory conFac = new ConnectionFactory();
		Connection conn = conFac.getConnection();
		try
		{
			PreparedStatement stmt = conn.prepareStatement(sql);
			for(int i = 0; i < bindings.size(); i++)
			{
				Object value = bindings.get(i);
				Like like = value instanceof Like ? (Like)value : null;
				if(like != null)
					value = like.value;
				if(value instanceof Parameter)
					value = parameterValues.get(((Parameter)value).name);
				value = sqlValue(value);
				if(like != null)
				{
					// the value's own %, _ and \ match themselves
					String text = String.valueOf(value).replaceAll("([\\\\%_])", "\\\\$1");
					value = like.starts ? text + "%" : "%" + text;
				}
				stmt.setObject(i + 1, value);
			}
			ResultSet res = stmt.executeQuery();
			List result = new ArrayList();
			ObjectIDFactory fac = new ObjectIDFactory();
			while(res.next())
				result.add(fac.translateToObjectID(res.getString(1)));
			res.close();
			stmt.close();
			return result;
		}
		finally
		{
			conFac.closeConnection(conn);
		}
	}

	private static Object sqlValue(Object value)
	{
		if(value instanceof Persistent)
			return ((Persistent)value).getOID().toString();
		return value;
	}

	private String fromClause()
	{
		List tables = new ArrayList();
		for(Iterator it = aliasToTableMapping.keySet().iterator(); it.hasNext();)
		{
			String alias = (String)it.next();
			if(!outerJoins.containsKey(alias))
				tables.add(table(alias));
		}
		return Utilities.fillIn(tables, ", ", false);
	}

	/**
	 * The table of the alias, with the tables outer-joined to it.
	 */
	private String table(String alias)
	{
		String res = aliasToTableMapping.get(alias) + " " + alias;
		for(Iterator it = outerJoins.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			Vector join = (Vector)entry.getValue();
			if(join.get(0).equals(alias))
				res += " left outer join " + table((String)entry.getKey()) + " on " + join.get(1);
		}
		return res;
	}

	// ------------------------------------------------------------ terms

	/**
	 * What a piece of the query stands for: an object with its alias, a column, a collection, a
	 * value or a condition; sql is its SQL text.
	 */
	private static class Term
	{
		String sql;
		String type;
		String name;
		String alias;
		String column;
		String owner;
		boolean collection;
		boolean value;
		boolean nullValue;
	}

	private static class Parameter
	{
		String name;
	}

	private static Term condition(String sql)
	{
		Term res = new Term();
		res.sql = sql;
		res.type = "boolean";
		return res;
	}

	/**
	 * "this" or a variable: registered with its class, so that it gets an alias.
	 */
	private Term object(String name, String type) throws JDOQueryException
	{
		if(!nameToAliasMapping.containsKey(name))
			register(type, name);
		Term res = new Term();
		res.name = name;
		res.type = type;
		res.alias = (String)nameToAliasMapping.get(name);
		if(res.alias == null)
			throw new JDOQueryException("Type " + type + " is not persistent");
		res.column = res.alias + ".$OID$";
		res.sql = res.column;
		return res;
	}

	/**
	 * The field of an object: its type comes from getCompTypes; registering it with the owner
	 * checks that it is an accessor and gives a collection its alias.
	 */
	private Term field(Term owner, String fieldName) throws JDOQueryException
	{
		if(owner.alias == null || owner.collection)
			throw new JDOQueryException("No field " + fieldName + " in " + owner.sql);
		Class fieldType = fieldType(owner.type, fieldName);
		String attr = owner.alias + "." + fieldName;
		getCompTypes(attr, owner.type);
		if(!nameToCompTypeMapping.containsKey(attr))
			throw new JDOQueryException("Type " + owner.type + " is not persistent");
		Term res = new Term();
		res.name = attr;
		res.type = (String)((Vector)nameToCompTypeMapping.get(attr)).get(0);
		res.owner = owner.type;
		boolean collection = Collection.class.isAssignableFrom(fieldType);
		// each use of a collection gets an alias of its own
		if(collection || !nameToAliasMapping.containsKey(attr))
			register(owner.type, attr);
		if(collection)
		{
			res.collection = true;
			res.alias = (String)nameToAliasMapping.get(attr);
			res.sql = attr;
			return res;
		}
		res.column = owner.alias + ".$" + fieldName + "$";
		res.sql = res.column;
		return res;
	}

	/**
	 * A reference that is navigated: the referenced class registers it and the owner joins it.
	 */
	private Term navigate(Term reference) throws JDOQueryException
	{
		if(reference.alias != null || Utilities.isPrimitive(reference.type) || reference.owner == null)
			return reference;
		if(!nameToAliasMapping.containsKey(reference.name))
		{
			register(reference.type, reference.name);
			getJoins(reference.name, reference.owner, null, false);
		}
		return object(reference.name, reference.type);
	}

	private Class fieldType(String type, String fieldName) throws JDOQueryException
	{
		try
		{
			Field field = Class.forName(Utilities.checkClassName(type)).getDeclaredField(fieldName);
			return field.getType();
		}
		catch(Exception e)
		{
			throw new JDOQueryException("Field " + fieldName + " does not exist in type " + type);
		}
	}

	private Term value(Object value)
	{
		Term res = new Term();
		res.value = true;
		res.nullValue = value == null;
		res.type = "java.lang.Object";
		res.sql = "?";
		bindings.add(value);
		return res;
	}

	// ------------------------------------------------------------ parser

	private void tokenize(String text) throws JDOQueryException
	{
		tokens = new ArrayList();
		pos = 0;
		int i = 0;
		while(i < text.length())
		{
			char c = text.charAt(i);
			int start = i;
			if(Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			if(Character.isJavaIdentifierStart(c))
			{
				while(i < text.length() && Character.isJavaIdentifierPart(text.charAt(i)))
					i++;
			}
			else if(Character.isDigit(c))
			{
				while(i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '.'))
					i++;
			}
			else if(c == '"' || c == '\'')
			{
				i++;
				while(i < text.length() && text.charAt(i) != c)
					i += text.charAt(i) == '\\' ? 2 : 1;
				if(i >= text.length())
					throw new JDOQueryException("Unterminated string in: " + text);
				i++;
			}
			else if(text.startsWith("==", i) || text.startsWith("!=", i) || text.startsWith("<=", i)
				|| text.startsWith(">=", i) || text.startsWith("&&", i) || text.startsWith("||", i))
				i += 2;
			else if("<>!().,".indexOf(c) != -1)
				i++;
			else
				throw new JDOQueryException("Syntax error at '" + c + "' in: " + text);
			tokens.add(text.substring(start, i));
		}
	}

	private String peek()
	{
		return pos < tokens.size() ? (String)tokens.get(pos) : "";
	}

	private String next() throws JDOQueryException
	{
		if(pos >= tokens.size())
			throw new JDOQueryException("Unexpected end of query");
		return (String)tokens.get(pos++);
	}

	private void expect(String token) throws JDOQueryException
	{
		String found = next();
		if(!found.equals(token))
			throw new JDOQueryException("Syntax error: '" + token + "' expected, found '" + found + "'");
	}

	private Term or() throws JDOQueryException
	{
		Term res = and();
		while(peek().equals("||"))
		{
			next();
			res = condition("(" + res.sql + " or " + and().sql + ")");
		}
		return res;
	}

	private Term and() throws JDOQueryException
	{
		Term res = comparison();
		while(peek().equals("&&"))
		{
			next();
			res = condition(res.sql + " and " + comparison().sql);
		}
		return res;
	}

	private Term comparison() throws JDOQueryException
	{
		int leftBinding = bindings.size();
		Term left = unary();
		String op = peek();
		if(!op.matches("==|!=|<|<=|>|>="))
			return left;
		next();
		int rightBinding = bindings.size();
		Term right = unary();
		if(left.nullValue || right.nullValue)
		{
			Term other = left.nullValue ? right : left;
			if(!op.matches("==|!=") || other.value)
				throw new JDOQueryException("null can only be compared with == or != to a field");
			// null strings and references are stored as the text null
			boolean text = !Utilities.isPrimitive(other.type) || other.type.endsWith("String");
			bindings.remove(left.nullValue ? leftBinding : rightBinding);
			if(text)
				bindings.add(PERSISTENT_NULL);
			if(op.equals("=="))
				return condition(text ? "(" + other.sql + " is null or " + other.sql + "=?)" : other.sql + " is null");
			return condition(text ? "(" + other.sql + " is not null and " + other.sql + "<>?)" : other.sql + " is not null");
		}
		return condition(left.sql + (op.equals("==") ? "=" : op.equals("!=") ? "<>" : op) + right.sql);
	}

	private Term unary() throws JDOQueryException
	{
		if(peek().equals("!"))
		{
			next();
			return condition("not (" + unary().sql + ")");
		}
		return primary();
	}

	private Term primary() throws JDOQueryException
	{
		String token = next();
		Term res;
		if(token.equals("("))
		{
			res = or();
			expect(")");
			res = condition("(" + res.sql + ")");
		}
		else if(token.startsWith("\"") || token.startsWith("'"))
			res = value(token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1"));
		else if(Character.isDigit(token.charAt(0)))
			res = value(number(token));
		else if(token.equals("true") || token.equals("false"))
			res = value(Boolean.valueOf(token));
		else if(token.equals("null"))
			res = value(null);
		else if(token.equals("this"))
			res = object("this", candidateClass);
		else if(variables.containsKey(token))
			res = object(token, (String)variables.get(token));
		else if(parameterNames.contains(token))
		{
			Parameter parameter = new Parameter();
			parameter.name = token;
			res = value(parameter);
		}
		else if(Character.isJavaIdentifierStart(token.charAt(0)))
		{
			if(!fieldExists(token))
				throw new JDOQueryException("Undeclared name " + token);
			res = field(object("this", candidateClass), token);
		}
		else
			throw new JDOQueryException("Syntax error at '" + token + "'");
		while(peek().equals("."))
		{
			next();
			String name = next();
			if(peek().equals("("))
			{
				next();
				res = method(res, name);
				expect(")");
			}
			else
				res = field(navigate(res), name);
		}
		return res;
	}

	private boolean fieldExists(String fieldName)
	{
		try
		{
			fieldType(candidateClass, fieldName);
			return true;
		}
		catch(JDOQueryException e)
		{
			return false;
		}
	}

	private static Object number(String token) throws JDOQueryException
	{
		try
		{
			if(token.matches("\\d+[lL]?"))
				return Long.valueOf(token.replaceAll("[lL]$", ""));
			return Double.valueOf(token);
		}
		catch(NumberFormatException e)
		{
			throw new JDOQueryException("Not a number: " + token);
		}
	}

	private Term method(Term target, String name) throws JDOQueryException
	{
		if(name.equals("isEmpty") && target.collection)
		{
			getJoins(target.name, target.owner, null, true);
			return condition(target.alias + ".$refOID$ is null");
		}
		if(name.equals("contains") && target.collection)
		{
			Term element = primary();
			getJoins(target.name, target.owner, null, false);
			if(element.value)
				return condition(target.alias + ".$" + target.name.substring(target.name.lastIndexOf('.') + 1) + "$=" + element.sql);
			if(element.name == null || !variables.containsKey(element.name))
				throw new JDOQueryException("contains takes a variable or a parameter");
			getJoins(target.name, target.owner, element.name, false);
			return condition("1=1");
		}
		if((name.equals("startsWith") || name.equals("endsWith")) && target.column != null)
		{
			Term argument = or();
			String pattern;
			if(argument.value)
			{
				// the value's own % and _ match themselves
				Object value = bindings.remove(bindings.size() - 1);
				bindings.add(new Like(value, name.equals("startsWith")));
				pattern = "?";
			}
			else
				pattern = name.equals("startsWith") ? "concat(" + argument.sql + ", '%')" : "concat('%', " + argument.sql + ")";
			return condition(target.sql + " like " + pattern);
		}
		throw new JDOQueryException("Unsupported method " + name + " on " + target.sql);
	}

	/**
	 * The LIKE pattern of a value that a string starts or ends with.
	 */
	private static class Like
	{
		Object value;
		boolean starts;

		Like(Object value, boolean starts)
		{
			this.value = value;
			this.starts = starts;
		}
	}
}
