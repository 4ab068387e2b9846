/*
 * Stand-in for the changed Hibernate 2 Insert (see stubs/net/sf/hibernate/HibernateException):
 * "insert into T (c1, c2) values (v1, v2)", the values as given.
 */
package net.sf.hibernate.sql;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.dialect.Dialect;

public class Insert {

	private String tableName;
	private final List columns = new ArrayList();
	private final List values = new ArrayList();

	public Insert(Dialect dialect) {
	}

	public Insert setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	public Insert addColumn(String columnName, String value) {
		columns.add(columnName);
		values.add(value);
		return this;
	}

	public String toStatementString() {
		return "insert into " + tableName + " (" + String.join(", ", columns) + ") values ("
				+ String.join(", ", values) + ")";
	}
}
