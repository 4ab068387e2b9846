/*
 * Stand-in for the changed Hibernate 2 Dialect (see stubs/net/sf/hibernate/HibernateException):
 * the SQL type names, the key size and the cascade clause of one database.
 */
package net.sf.hibernate.dialect;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.hibernate.HibernateException;

public abstract class Dialect {

	private final Map typeNames = new HashMap();

	/**
	 * Registers the type name of a java.sql.Types code; "$l" stands for the length.
	 */
	protected void registerColumnType(int code, String name) {
		typeNames.put(new Integer(code), name);
	}

	public String getTypeName(int code, int length) throws HibernateException {
		String name = (String) typeNames.get(new Integer(code));
		if (name == null) {
			throw new HibernateException("No type mapping for java.sql.Types code: " + code);
		}
		return name.replaceAll("\\$l", String.valueOf(length));
	}

	/**
	 * The longest key prefix, in characters, that the database accepts on a string column.
	 */
	public abstract int maxKeySize();

	public String getCascadeConstraintsString() {
		return "";
	}

	/**
	 * The dialect named by the hibernate.dialect property.
	 */
	public static Dialect getDialect(Properties props) throws HibernateException {
		String name = props.getProperty("hibernate.dialect");
		if (name == null) {
			throw new HibernateException("The dialect was not set. Set the property hibernate.dialect.");
		}
		try {
			return (Dialect) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new HibernateException("Could not instantiate dialect class " + name, e);
		}
	}
}
