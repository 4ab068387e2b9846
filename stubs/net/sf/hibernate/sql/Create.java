/*
 * Stand-in for the Create of the changed Hibernate 2 (see stubs/net/sf/hibernate/HibernateException).
 * Its statements are Java source, not SQL: an expression spliced into a string literal of the
 * generated Script.java ("+expr+"), which asks the dialect variable for the type names and the key
 * size when Script runs.
 */
package net.sf.hibernate.sql;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class Create {

	private final String dialectVariableName;
	private String tableName;
	private final List columns = new ArrayList();
	private final List primaryColumns = new ArrayList();

	public Create(String dialectVariableName) {
		this.dialectVariableName = dialectVariableName;
	}

	public Create setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	public Create addColumn(String columnName, String javaTypeName, int size) {
		columns.add(new String[] {columnName, javaTypeName, String.valueOf(size), "false"});
		return this;
	}

	public Create addPrimaryColumn(String columnName, String javaTypeName, int size) {
		String[] column = new String[] {columnName, javaTypeName, String.valueOf(size), "true"};
		columns.add(column);
		primaryColumns.add(column);
		return this;
	}

	public String getCreateStatement() throws HibernateException {
		StringBuffer res = new StringBuffer("\"+new StringBuffer(\"create table \").append(\"")
				.append(tableName).append("\").append(\" ( \")");
		for (int i = 0; i < columns.size(); i++) {
			String[] column = (String[]) columns.get(i);
			if (i > 0) {
				res.append(".append(\",\")");
			}
			res.append(".append(\"").append(column[0]).append("\").append(\" \").append(")
					.append(dialectVariableName).append(".getTypeName(java.sql.Types.")
					.append(sqlType(column[1])).append(", ")
					.append(isString(column[1]) ? column[2] : "-1").append("))");
			if (column[3].equals("true") && isString(column[1])) {
				res.append(".append(\" NOT NULL\")");
			}
		}
		return res.append(".append(\")\").append(\" ENGINE=InnoDB\").toString()+\"").toString();
	}

	/**
	 * A string key column enters the key with a prefix no longer than the dialect's key size.
	 */
	public String getPKStatement() throws HibernateException {
		if (primaryColumns.isEmpty()) {
			throw new HibernateException("Table " + tableName + " has no primary key column");
		}
		StringBuffer res = new StringBuffer("\"+new StringBuffer(\"alter \").append(\"table \").append(\"")
				.append(tableName).append("\").append(\" add primary key\").append(\"(\")");
		for (int i = 0; i < primaryColumns.size(); i++) {
			String[] column = (String[]) primaryColumns.get(i);
			String end = i == primaryColumns.size() - 1 ? ")" : ", ";
			res.append(".append(\"").append(column[0]).append("\")");
			if (isString(column[1])) {
				res.append(".append(\"(\").append(").append(dialectVariableName).append(".maxKeySize() > ")
						.append(column[2]).append(" ? ").append(column[2]).append(" : ")
						.append(dialectVariableName).append(".maxKeySize()).append(\")").append(end).append("\")");
			} else {
				res.append(".append(\"").append(end).append("\")");
			}
		}
		return res.append(".toString()+\"").toString();
	}

	private static boolean isString(String javaTypeName) {
		return javaTypeName.equals("String") || javaTypeName.equals("java.lang.String");
	}

	private static String sqlType(String javaTypeName) throws HibernateException {
		String type = javaTypeName.substring(javaTypeName.lastIndexOf('.') + 1);
		if (type.equals("String")) return "VARCHAR";
		if (type.equals("int") || type.equals("Integer")) return "INTEGER";
		if (type.equalsIgnoreCase("long")) return "BIGINT";
		if (type.equalsIgnoreCase("double")) return "DOUBLE";
		if (type.equalsIgnoreCase("float")) return "REAL";
		if (type.equalsIgnoreCase("short")) return "SMALLINT";
		if (type.equalsIgnoreCase("byte")) return "TINYINT";
		if (type.equalsIgnoreCase("boolean")) return "BIT";
		if (type.equals("char") || type.equals("Character")) return "CHAR";
		throw new HibernateException("No column type for " + javaTypeName);
	}
}
