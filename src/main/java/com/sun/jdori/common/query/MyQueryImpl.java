/*
 * Implements the JDOQL Query interface on top of MyMemoryQuery. The setters only store the class,
 * filter, declarations and ordering, and each compile or execute builds a fresh MyMemoryQuery from
 * them. Execution maps positional values to the declared parameter names and runs the SQL to get
 * ObjectIDs. When candidates are set, it keeps only the IDs whose OID text belongs to a candidate,
 * then reads each match. Every returned collection is remembered until close or closeAll empties
 * it. The remaining options throw JDOUnsupportedOptionException.
 */
package com.sun.jdori.common.query;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jdo.Extent;
import javax.jdo.FetchPlan;
import javax.jdo.JDODataStoreException;
import javax.jdo.JDOUnsupportedOptionException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import persistence.type.ObjectID;
import persistence.type.Persistent;

/**
 * A JDOQL query on the persistent classes: MyMemoryQuery turns it into SQL and finds the ObjectIDs
 * of the objects that match; each is read with Persistent.QueryManager.read, shallow.
 */
public class MyQueryImpl implements Query
{
	private PersistenceManager pm;
	private Class cls;
	private Collection candidates;
	/**
	 * Texts start empty rather than null so that compile and declarations work when nothing is
	 * set. A setter can still store null, which declarations, resolve and MyMemoryQuery.compile
	 * all accept.
	 */
	private String filter = "";
	private String imports = "";
	private String parameters = "";
	private String variables = "";
	private String ordering = "";
	private boolean ignoreCache = false;
	/** the results not yet closed */
	private Collection results = new ArrayList();

	public MyQueryImpl(PersistenceManager pm)
	{
		this.pm = pm;
	}

	public MyQueryImpl(PersistenceManager pm, Class cls)
	{
		this(pm);
		this.cls = cls;
	}

	public MyQueryImpl(PersistenceManager pm, Class cls, Collection candidates)
	{
		this(pm, cls);
		this.candidates = candidates;
	}

	public MyQueryImpl(PersistenceManager pm, Class cls, Collection candidates, String filter)
	{
		this(pm, cls, candidates);
		this.filter = filter;
	}

	public MyQueryImpl(PersistenceManager pm, Class cls, String filter)
	{
		this(pm, cls);
		this.filter = filter;
	}

	public void setClass(Class cls)
	{
		this.cls = cls;
	}

	public void setCandidates(Extent pcs)
	{
		throw new JDOUnsupportedOptionException("Extents are not supported");
	}

	public void setCandidates(Collection pcs)
	{
		candidates = pcs;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	public void declareImports(String imports)
	{
		this.imports = imports;
	}

	public void declareParameters(String parameters)
	{
		this.parameters = parameters;
	}

	public void declareVariables(String variables)
	{
		this.variables = variables;
	}

	public void setOrdering(String ordering)
	{
		this.ordering = ordering;
	}

	public void setIgnoreCache(boolean ignoreCache)
	{
		this.ignoreCache = ignoreCache;
	}

	public boolean getIgnoreCache()
	{
		return ignoreCache;
	}

	/**
	 * The built query is discarded, so this only raises errors early; every execute compiles again
	 * from the current settings.
	 */
	public void compile()
	{
		memoryQuery();
	}

	public Object execute()
	{
		return executeWithArray(new Object[0]);
	}

	public Object execute(Object p1)
	{
		return executeWithArray(new Object[] {p1});
	}

	public Object execute(Object p1, Object p2)
	{
		return executeWithArray(new Object[] {p1, p2});
	}

	public Object execute(Object p1, Object p2, Object p3)
	{
		return executeWithArray(new Object[] {p1, p2, p3});
	}

	public Object executeWithArray(Object[] values)
	{
		// Values match parameters in declaration order, which declarations keeps. For "String a,
		// int b" and {"x", 3}, a gets "x" and b gets 3. A count mismatch throws before any SQL
		// runs.
		List names = new ArrayList(declarations(parameters, ",").keySet());
		if(names.size() != values.length)
			throw new JDOQueryException(values.length + " values for the parameters " + names);
		Map byName = new HashMap();
		for(int i = 0; i < values.length; i++)
			byName.put(names.get(i), values[i]);
		return executeWithMap(byName);
	}

	public Object executeWithMap(Map values)
	{
		// A fresh query per execution, so setter changes made after an earlier run take effect.
		MyMemoryQuery query = memoryQuery();
		List OIDs;
		try
		{
			OIDs = query.execute(values);
		}
		catch(SQLException e)
		{
			// The SQL text goes into the message and the SQLException is kept as the cause.
			throw new JDODataStoreException("Query failed: " + query.getStatement(), e);
		}
		// allowed stays null when no candidates are set, and then every match is kept. Each
		// candidate must be Persistent, or the cast fails.
		Set allowed = null;
		if(candidates != null)
		{
			allowed = new HashSet();
			for(Iterator it = candidates.iterator(); it.hasNext();)
				allowed.add(((Persistent)it.next()).getOID().toString());
		}
		Collection result = new ArrayList();
		for(Iterator it = OIDs.iterator(); it.hasNext();)
		{
			ObjectID OID = (ObjectID)it.next();
			if(allowed == null || allowed.contains(OID.toString()))
				result.add(Persistent.QueryManager.read(OID, false));
		}
		// The caller gets this same collection, so a later close or closeAll empties what the
		// caller holds.
		results.add(result);
		return result;
	}

	private MyMemoryQuery memoryQuery()
	{
		if(cls == null)
			throw new JDOQueryException("No candidate class set");
		Map variableTypes = declarations(variables, ";");
		for(Iterator it = variableTypes.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			// Variable types are resolved here, so MyMemoryQuery only sees qualified class names.
			entry.setValue(resolve((String)entry.getValue()));
		}
		MyMemoryQuery query = new MyMemoryQuery(cls.getName(), variableTypes, declarations(parameters, ",").keySet());
		query.compile(filter, ordering);
		return query;
	}

	/**
	 * "Type name" declarations, separated by the separator: name -> type, in order.
	 */
	private static Map declarations(String text, String separator)
	{
		Map res = new LinkedHashMap();
		// Each part splits on whitespace into type and name. For "int a , String b" with "," this
		// gives a -> int and b -> String. Empty parts are skipped, and a part with other than two
		// words throws. A name declared twice keeps its first position but its last type.
		String[] parts = text == null ? new String[0] : text.trim().split("\\s*" + separator + "\\s*");
		for(int i = 0; i < parts.length; i++)
		{
			if(parts[i].length() == 0)
				continue;
			String[] words = parts[i].split("\\s+");
			if(words.length != 2)
				throw new JDOQueryException("Syntax error in declaration: " + parts[i]);
			res.put(words[1], words[0]);
		}
		return res;
	}

	/**
	 * The class name of a type: as given when qualified, else through the imports, the package of
	 * the candidate class and java.lang.
	 */
	private String resolve(String type)
	{
		// A dotted type is returned as it is, without loading the class.
		if(type.indexOf('.') != -1)
			return type;
		List tries = new ArrayList();
		String[] declared = imports == null ? new String[0] : imports.split(";");
		for(int i = 0; i < declared.length; i++)
		{
			// An import may still carry the import keyword. A single-type import matches on its
			// last segment, and a wildcard adds package plus type, so "import casestudy.*" with
			// Course tries casestudy.Course.
			String name = declared[i].trim().replaceFirst("^import\\s+", "");
			if(name.endsWith("." + type))
				tries.add(name);
			else if(name.endsWith(".*"))
				tries.add(name.substring(0, name.length() - 1) + type);
		}
		// The candidate's package is tried after the imports and java.lang last. The first name
		// Class.forName loads wins, so an import shadows a same-named class in the package.
		tries.add(cls.getPackage() == null ? type : cls.getPackage().getName() + "." + type);
		tries.add("java.lang." + type);
		for(Iterator it = tries.iterator(); it.hasNext();)
		{
			String name = (String)it.next();
			try
			{
				Class.forName(name);
				return name;
			}
			catch(ClassNotFoundException e)
			{
			}
		}
		throw new JDOQueryException("Unknown type " + type);
	}

	public PersistenceManager getPersistenceManager()
	{
		return pm;
	}

	/**
	 * Releases a result of this query: it is emptied.
	 */
	public void close(Object queryResult)
	{
		// Only results this query returned and has not yet closed are emptied; any other object is
		// left alone.
		if(results.remove(queryResult))
			((Collection)queryResult).clear();
	}

	public void closeAll()
	{
		for(Iterator it = results.iterator(); it.hasNext();)
			((Collection)it.next()).clear();
		results.clear();
	}

	public void setGrouping(String group)
	{
		throw new JDOUnsupportedOptionException("setGrouping");
	}

	public void setUnique(boolean unique)
	{
		throw new JDOUnsupportedOptionException("setUnique");
	}

	public void setResult(String data)
	{
		throw new JDOUnsupportedOptionException("setResult");
	}

	public void setResultClass(Class cls)
	{
		throw new JDOUnsupportedOptionException("setResultClass");
	}

	public void setRange(long fromIncl, long toExcl)
	{
		throw new JDOUnsupportedOptionException("setRange");
	}

	public void setRange(String fromInclToExcl)
	{
		throw new JDOUnsupportedOptionException("setRange");
	}

	public void addExtension(String key, Object value)
	{
		throw new JDOUnsupportedOptionException("addExtension");
	}

	public void setExtensions(Map extensions)
	{
		throw new JDOUnsupportedOptionException("setExtensions");
	}

	public FetchPlan getFetchPlan()
	{
		throw new JDOUnsupportedOptionException("getFetchPlan");
	}

	public long deletePersistentAll(Object[] parameters)
	{
		throw new JDOUnsupportedOptionException("deletePersistentAll");
	}

	public long deletePersistentAll(Map parameters)
	{
		throw new JDOUnsupportedOptionException("deletePersistentAll");
	}

	public long deletePersistentAll()
	{
		throw new JDOUnsupportedOptionException("deletePersistentAll");
	}

	public void setUnmodifiable()
	{
		throw new JDOUnsupportedOptionException("setUnmodifiable");
	}

	public boolean isUnmodifiable()
	{
		throw new JDOUnsupportedOptionException("isUnmodifiable");
	}
}
