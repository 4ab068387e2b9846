/*
 * Stand-in for the changed Hibernate 2 Update (see stubs/net/sf/hibernate/HibernateException):
 * "update T set c1=v1, c2=v2 where k1=x1 and k2=x2", the values as given.
 */
package net.sf.hibernate.sql;

import java.util.ArrayList;
import java.util.List;

public class Update {

	private String tableName;
	private final List assignments = new ArrayList();
	private String[] primaryKeyColumnNames = new String[0];
	private String[] primaryKeyValues = new String[0];

	public Update setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	public Update addColumn(String columnName, String value) {
		assignments.add(columnName + "=" + value);
		return this;
	}

	public Update setPrimaryKeyColumnNames(String[] columns, String[] values) {
		primaryKeyColumnNames = columns;
		primaryKeyValues = values;
		return this;
	}

	public String toStatementString() {
		List set = assignments;
		if (set.isEmpty()) {
			// nothing to change: the key is set to itself, which leaves the row as it is
			set = new ArrayList();
			set.add(primaryKeyColumnNames[0] + "=" + primaryKeyColumnNames[0]);
		}
		return "update " + tableName + " set " + String.join(", ", set)
				+ Delete.whereClause(primaryKeyColumnNames, primaryKeyValues);
	}
}
