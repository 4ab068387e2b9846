/*
 * Stand-in for the changed Hibernate 2 Select (see stubs/net/sf/hibernate/HibernateException):
 * "select S from F J where W K", J and K being the outer joins after the from and where clauses.
 */
package net.sf.hibernate.sql;

public class Select {

	private String selectClause;
	private String fromClause;
	private String outerJoinsAfterFrom = "";
	private String outerJoinsAfterWhere = "";
	private String whereClause;

	public Select setSelectClause(String selectClause) {
		this.selectClause = selectClause;
		return this;
	}

	public Select setFromClause(String fromClause) {
		this.fromClause = fromClause;
		return this;
	}

	public Select setOuterJoins(String outerJoinsAfterFrom, String outerJoinsAfterWhere) {
		this.outerJoinsAfterFrom = outerJoinsAfterFrom;
		this.outerJoinsAfterWhere = outerJoinsAfterWhere;
		return this;
	}

	public Select setWhereClause(String whereClause) {
		this.whereClause = whereClause;
		return this;
	}

	public String toStatementString() {
		StringBuffer res = new StringBuffer("select ").append(selectClause).append(" from ")
				.append(fromClause).append(outerJoinsAfterFrom);
		if (whereClause != null && whereClause.length() > 0) {
			res.append(" where ").append(whereClause).append(outerJoinsAfterWhere);
		}
		return res.toString();
	}
}
