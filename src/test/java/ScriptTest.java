/*
 * Runs Script.main, then on a ConnectionFactory connection checks through information_schema that
 * five named tables exist in the current database, that alias1036744902 holds exactly one row
 * whose $OID$, $name$ and $programOfStudy$ columns are each the string "null", and that
 * alias1951078853 has no rows. The connection is closed in finally, also when an assertion fails.
 */
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import junit.framework.TestCase;

import persistence.type.ConnectionFactory;

/**
 * Script drops and creates the tables; each table keyed by $OID$ holds its 'null' row.
 */
public class ScriptTest extends TestCase {

	public void testScriptCreatesTablesWithNullRows() throws Exception {
		Script.main(new String[0]);
		ConnectionFactory fac = new ConnectionFactory();
		Connection conn = fac.getConnection();
		try {
			Statement stmt = conn.createStatement();
			ResultSet res = stmt.executeQuery("select count(*) from information_schema.tables where table_schema=database() and table_name in ('alias1885285125', 'alias1951078853', 'uitzondering', 'alias919964984', 'alias1006596703')");
			res.next();
			assertEquals(5, res.getInt(1));
			res = stmt.executeQuery("select $OID$, $name$, $programOfStudy$ from alias1036744902");
			assertTrue(res.next());
			assertEquals("null", res.getString(1));
			assertEquals("null", res.getString(2));
			assertEquals("null", res.getString(3));
			assertFalse(res.next());
			res = stmt.executeQuery("select count(*) from alias1951078853");
			res.next();
			assertEquals(0, res.getInt(1));
		} finally {
			fac.closeConnection(conn);
		}
	}
}
