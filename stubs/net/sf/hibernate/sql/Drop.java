/*
 * Stand-in for the Drop of the changed Hibernate 2 (see stubs/net/sf/hibernate/HibernateException):
 * Java source for the generated Script.java, spliced into a string literal like Create's.
 */
package net.sf.hibernate.sql;

public class Drop {

	private final String dialectVariableName;
	private String tableName;

	public Drop(String dialectVariableName) {
		this.dialectVariableName = dialectVariableName;
	}

	public Drop setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	public String getDropStatement() {
		return "\"+new StringBuffer(\"drop \").append(\"table \").append(\"" + tableName
				+ "\").append(\" \").append(" + dialectVariableName
				+ ".getCascadeConstraintsString()).toString()+\"";
	}
}
