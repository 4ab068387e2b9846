/*
 * Static helpers for a persistence layer that work on type names given as strings. They sort a
 * name into simple value, array, collection or map, derive getter, setter, table, alias and aspect
 * names from it, and build an object of the class an ObjectID names by reflection. Most type
 * checks first strip surrounding double quotes with removeAanhalingsTekens, so a quoted name is
 * classed like the bare one. No state is held, so the methods can be called in any order.
 */
package persistence;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import persistence.type.ObjectID;

public class Utilities
{
	/**
	 * Primitives, their wrapper classes, String and Date, short or qualified, all count as simple
	 * values. Primitive keywords must match exactly, while wrapper, String and Date names match in
	 * any case: "Int" gives false but "integer" gives true.
	 */
	public static boolean isPrimitive(String type)
	{
		type = removeAanhalingsTekens(type);
		return (	type.equals("int") ||
					type.equals("long") ||
					type.equals("float") ||
					type.equals("double") ||
					type.equals("boolean") ||
					type.equals("byte") ||
					type.equals("short") ||
					type.equals("char") ||
					
					type.equalsIgnoreCase("String") ||
					type.equalsIgnoreCase("java.lang.String") ||
		
					type.equalsIgnoreCase("Integer") ||	
					type.equalsIgnoreCase("java.lang.Integer") ||
					type.equalsIgnoreCase("Long") ||
					type.equalsIgnoreCase("java.lang.Long") ||
					type.equalsIgnoreCase("Float") ||
					type.equalsIgnoreCase("java.lang.Float") ||
					type.equalsIgnoreCase("Double") ||
					type.equalsIgnoreCase("java.lang.Double") ||
					type.equalsIgnoreCase("Boolean") ||
					type.equalsIgnoreCase("java.lang.Boolean") ||
					type.equalsIgnoreCase("Byte") ||
					type.equalsIgnoreCase("java.lang.Byte") ||
					type.equalsIgnoreCase("Short") ||
					type.equalsIgnoreCase("java.lang.Short") ||
					type.equalsIgnoreCase("Character") ||
					type.equalsIgnoreCase("java.lang.Character") ||
					type.equalsIgnoreCase("Date") ||
					type.equalsIgnoreCase("java.util.Date")
					
				);
	}

	public static String removeAanhalingsTekens(String s)
	{
		// The regex must match the whole string, so only a value of at least two characters that
		// both starts and ends with a double quote is stripped: "\"int\"" gives "int".
		if(s.matches("\".*\""))
		{
			return s.substring(1, s.length() - 1);
		}
		else
		{
			return s;
		}
	}

	public static boolean isArray(String fullTypeName)
	{
		// Only the suffix counts, so "int[][]" is an array while "int[2]" is not, and quotes are
		// not stripped first.
		return fullTypeName.endsWith("[]");
	}

	/**
	 * Unlike isPrimitive, only the eight keywords count, matched case-sensitively, so "Integer"
	 * and "String" give false.
	 */
	public static boolean isRealPrimitive(String type)
	{
		type = removeAanhalingsTekens(type);
		return (	type.equals("int") ||
			type.equals("long") ||
			type.equals("float") ||
			type.equals("double") ||
			type.equals("boolean") ||
			type.equals("byte") ||
			type.equals("short") ||
			type.equals("char")
		);		
	}

	public static boolean isCollection(String typeName)
	{
		try
		{
			// Arrays and simple types are answered before any class loading, so short names such
			// as "int" or "String" never reach Class.forName.
			if(isArray(typeName) || isPrimitive(typeName))
			{
				return false;
			}
			typeName = removeAanhalingsTekens(typeName);
			// A name that does not load, or a null argument, ends in the catch and gives false.
			Class cla = Class.forName(typeName);
			Class colCla = Class.forName("java.util.Collection");
			// Any implementing class or subinterface counts: "java.util.ArrayList" gives true,
			// while "java.util.HashMap" gives false here because Map does not extend Collection.
			return colCla.isAssignableFrom(cla); 
		}
		catch(ClassNotFoundException | java.lang.NullPointerException e)
		{
			return false;
		}
	}
	
	public static boolean isMap(String typeName)
	{
		try
		{
			if(isArray(typeName) || isPrimitive(typeName))
			{
				return false;
			}
			typeName = removeAanhalingsTekens(typeName);
			Class cla = Class.forName(typeName);
			Class mapCla = Class.forName("java.util.Map");
			// Mirrors isCollection, so "java.util.HashMap" gives true here.
			return mapCla.isAssignableFrom(cla);
		}
		catch(ClassNotFoundException | java.lang.NullPointerException e)
		{
			return false;
		}
	}

	/**
	 * Strips one "[]" pair per loop: "int[][]" gives 2, and a name with no suffix gives 0.
	 */
	public static int getArrayDimension(String arrayName)
	{
		int arrayDimension = 0;
		String strippedArrayName = arrayName;
		while(isArray(strippedArrayName))
		{
			arrayDimension ++;
			strippedArrayName = strippedArrayName.substring(0, strippedArrayName.length() - 2);
		}
		return arrayDimension;
	}
	
	/**
	 * Deletes two characters per round whatever they are, so "[][][]" gives 3, "" gives 0, and an
	 * odd length such as "[][" gives 2 because delete stops at the end.
	 */
	public static int getDimension(String dim)
	{
		StringBuffer buf = new StringBuffer(dim);
		int i=0;
		while(buf.length()!=0)
		{
			buf.delete(0,2);
			i++;
		}
		return i;
	}
	
	/**
	 * Boolean types get "is", all others "get", with only the first letter raised: ("active",
	 * "boolean") gives "isActive", ("name", "int") gives "getName". An empty name throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String constructGetter(String name, String type)
	{
		if (type.equals("boolean") || type.equals("Boolean") || type.equals("java.lang.Boolean") )
		{
			return (new StringBuffer("is").append(name.substring(0,1).toUpperCase()).append(name.substring(1,name.length()))).toString();
		}
		else
		{
			return (new StringBuffer("get").append(name.substring(0,1).toUpperCase()).append(name.substring(1,name.length()))).toString();
		}
	}

	public static String constructSetter(String name)
	{
		return (new StringBuffer("set").append(name.substring(0,1).toUpperCase()).append(name.substring(1,name.length()))).toString();
	}
	
	
	/**
	 * Prints each system property as key, colon, tab and value on standard output, in the
	 * Properties map's iteration order.
	 */
	public static void printSystemProperties()
	{
		Properties props = System.getProperties();
		Set set = props.entrySet();
		Iterator it = set.iterator();
		while(it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			System.out.println(new StringBuffer().append(entry.getKey()).append(":\t").append(entry.getValue()).toString());
		}
	}
	
	/**
	 * Keeps the text after the last '.': "a.b.Foo" gives "Foo_aspect". Without a dot,
	 * lastIndexOf returns -1 and the whole name is kept.
	 */
	public static String prepareAspectName(String type)
	{
		return new StringBuffer(type.substring(type.lastIndexOf('.') + 1)).append("_aspect").toString();
	}

	/**
	 * Repeats a bracket pair around c dim times: (2, 'i') gives "[i][i]"; zero or a negative dim
	 * gives "".
	 */
	public static String constructArrayHaakjes(int dim, char c)
	{
		String res = "";
		for(int i=0;i<dim;i++)
		{
			res = new StringBuffer(res).append("[").append(c).append("]").toString();
		}
		return res;
	}
	
	/**
	 * Numbers each '?' from left to right, starting at startIndex: ("a=? and b=?", 3) gives "a=%3%
	 * and b=%4%". The escaped regex matches a literal '?', and the replacement holds no '$' or
	 * '\', so it is inserted as written.
	 */
	public static String tokenizeGradually(String s, int startIndex)
	{
		String res = s;
		int pos = res.indexOf('?');
		int i = startIndex;
		while(pos != -1)
		{
			res = res.replaceFirst("\\?", new StringBuffer("%").append(i++).append("%").toString());
			pos = res.indexOf('?');
		}
		return res;
	}
	
	/**
	 * "a.b.Foo" gives "Foo"; a name without a dot comes back whole.
	 */
	public static String getUnqualifiedTypeName(String type)
	{
		String[] split = type.split("\\.");
		return split[split.length - 1];
	}
	
	/**
	 * "a.b.Foo" gives "a.b"; a name without a dot gives "".
	 */
	public static String getPackageName(String fullClassName)
	{
		int pos = fullClassName.lastIndexOf('.');
		if(pos == -1)
		{
			return "";
		}
		else
		{
			return fullClassName.substring(0, pos);
		}
	}

	/**
	 * Builds a new map and leaves the input as it is. Each key must be a String; its first
	 * character is replaced by "$ref", so "$name" becomes "$refname". A non-String key or value
	 * throws ClassCastException.
	 */
	public static Map referize(Map map)
	{
		Map res = new HashMap();
		String key = "";
		for(Iterator it = map.keySet().iterator(); it.hasNext();)
		{
			key = (String)it.next();
			res.put(new StringBuffer("$ref").append(key.substring(1)).toString(), (String)map.get(key));
		}
		return res;
	}	
	
	// Turns the last '.' into '$' until the name resolves, to reach nested classes
	public static String checkClassName(String className)
	{
		boolean OK = false;
		do
		{
			try
			{
				Class.forName(className);
				OK = true;
			}
			catch(ClassNotFoundException e)
			{
				// Each failed lookup turns one more '.' into '$': "a.Outer.Inner" is next tried as
				// "a.Outer$Inner". With no '.' left the name is given back as it stands, and loading
				// it reports the missing class.
				if(className.lastIndexOf('.') == -1)
					return className;
				className = new StringBuffer(className.substring(0,className.lastIndexOf('.'))).append("$").append(className.substring(className.lastIndexOf('.')+1,className.length())).toString();
			}
		} while (!OK);
		return className;
	}
	
	/**
	 * Appends filler after each string in iteration order, then cuts the last filler when
	 * endFiller is false: (["a","b"], ", ", false) gives "a, b". An empty collection gives "",
	 * because the cut is skipped when the result is shorter than the filler.
	 */
	public static String fillIn(Collection strings, String filler, boolean endFiller)
	{
		String res = "";
		Iterator it = strings.iterator();
		while(it.hasNext())
		{
			res = new StringBuffer(res).append((String)it.next()).append(filler).toString();
		}
		if(!endFiller && res.length() >= filler.length())
		{
			res = res.substring(0, res.length() - filler.length());
		}
		return res;
	}
	
	/**
	 * Dots become underscores and both version numbers follow '$': ("a.b.Foo", 1, 2) gives
	 * "a_b_Foo$1$2".
	 */
	public static String constructTableName(String className, int major, int minor)
	{
		return new StringBuffer(String.valueOf(className.replaceAll("\\.","_"))).append("$").append(major).append("$").append(minor).toString();
	}
	
	public static String extractAttributeName(String tableName)
	{
		// Keeps the text after the last '_' and drops the final character: "pre_attrX" gives
		// "attr". Without '_', the first and last characters are dropped: "[attr]" gives "attr".
		int index = tableName.lastIndexOf('_');
		if(index == -1)
		{
			return tableName.substring(1, tableName.length() - 1);
		}
		else
		{
			return tableName.substring(index + 1, tableName.length() - 1);
		}
	}
	
	public static String createAlias(String longName)
	{
		// String.hashCode is fixed by its definition, so a name gets the same alias on every run.
		// Math.abs leaves Integer.MIN_VALUE negative, and that alias then holds a '-'.
		return new StringBuffer("alias").append(Math.abs(longName.hashCode())).toString();
	}
	
	/**
	 * True only for a non-static member class. Top-level classes, and local and anonymous ones,
	 * have no declaring class, so they give false, as does any exception.
	 */
	public static boolean isInner(Class cla)
	{
		Class deCla;
		boolean res;
		
		res = false;
		try
		{
			deCla = cla.getDeclaringClass();
			if( deCla != null)
			{
				if(!Modifier.isStatic(cla.getModifiers()))
				{
					res = true;
				}
			}
		}
		catch(Exception e)
		{
			res = false;
		}	
		
		return res;
		
	}
	
	public static boolean isNested(Class cla)
	{
			// Looks only at the static modifier and does not ask whether a declaring class exists.
			return Modifier.isStatic(cla.getModifiers());
	}
	
	/**
	 * Anything other than "true" or "false", in any case, counts as true, so "yes" and "0" both
	 * give true.
	 */
	public static boolean booleanValue(String value)
	{
		if(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
		{
			return Boolean.valueOf(value).booleanValue();
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * A non-static member class is built through its public constructor that takes the enclosing
	 * class, and a static nested or top-level class through its no-argument constructor. On every
	 * failure the stack trace is printed and null is returned, so callers must check for null.
	 */
	public static Object constructObject(ObjectID OID)
	{
		Class cla;
		Class deCla;
		Constructor cons;
		Object tmp;
		Object res;
		
		res = null;
		
		try
		{
			cla = Class.forName(OID.getAClass());
			deCla = cla.getDeclaringClass();	
			if( deCla != null)
			{
				if(!Modifier.isStatic(cla.getModifiers()))
				{
					cons = cla.getConstructor
					(
						new Class[]
						{
							deCla
						}
					);
					// The enclosing object is made fresh with its no-argument constructor, so the
					// new inner object belongs to no existing outer instance.
					tmp = deCla.newInstance();
					res = cons.newInstance
					(
						new Object[]
						{
							tmp
						}
					);
				}
				else
				{
					res = cla.newInstance();	
				}
			}
			else
			{
				res = cla.newInstance();	
			}
		}
		catch(InstantiationException e)
			{System.out.println("normaal niet mogelijk");e.printStackTrace();}
		catch(IllegalAccessException e)
			{System.out.println("normaal niet mogelijk");e.printStackTrace();}
		catch(ClassNotFoundException e)
			{System.out.println("normaal niet mogelijk");e.printStackTrace();}
		catch(InvocationTargetException e)
			{e.printStackTrace();}
		catch(NoSuchMethodException e)
			{e.printStackTrace();}
		return res;
	}

}
