/*
 * Stand-in for the changed Hibernate 2 MySQLDialect (see stubs/net/sf/hibernate/HibernateException),
 * with type names that MariaDB accepts.
 */
package net.sf.hibernate.dialect;

import java.sql.Types;

public class MySQLDialect extends Dialect {

	public MySQLDialect() {
		registerColumnType(Types.BIT, "bit");
		registerColumnType(Types.TINYINT, "tinyint");
		registerColumnType(Types.SMALLINT, "smallint");
		registerColumnType(Types.INTEGER, "integer");
		registerColumnType(Types.BIGINT, "bigint");
		registerColumnType(Types.REAL, "real");
		registerColumnType(Types.DOUBLE, "double precision");
		registerColumnType(Types.CHAR, "char(1)");
		registerColumnType(Types.VARCHAR, "varchar($l)");
	}

	public int maxKeySize() {
		return 255;
	}
}
