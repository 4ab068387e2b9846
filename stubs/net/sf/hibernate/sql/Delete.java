/*
 * Stand-in for the changed Hibernate 2 Delete (see stubs/net/sf/hibernate/HibernateException):
 * "delete from T where k1=x1 and k2=x2", the values as given.
 */
package net.sf.hibernate.sql;

public class Delete {

	private String tableName;
	private String[] primaryKeyColumnNames = new String[0];
	private String[] primaryKeyValues = new String[0];

	public Delete setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	public Delete setPrimaryKeyColumnNames(String[] columns, String[] values) {
		primaryKeyColumnNames = columns;
		primaryKeyValues = values;
		return this;
	}

	public String toStatementString() {
		return "delete from " + tableName + whereClause(primaryKeyColumnNames, primaryKeyValues);
	}

	static String whereClause(String[] columns, String[] values) {
		StringBuffer res = new StringBuffer();
		for (int i = 0; i < columns.length; i++) {
			res.append(i == 0 ? " where " : " and ").append(columns[i]).append("=").append(values[i]);
		}
		return res.toString();
	}
}
