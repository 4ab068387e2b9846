/*
 * Rebuilds a fixed set of database tables over JDBC. main loads ./db.properties, opens a
 * connection, resolves a Hibernate dialect from the same properties, runs drop() and then
 * create(), and finally closes the connection. Both methods read the static conn and dialect,
 * which only main assigns, so they depend on main's setup having succeeded. Each method walks the
 * same 18 labelled blocks in the same order, and each block is one transaction: auto-commit is
 * switched off, its statements run, and turning auto-commit back on commits them. An exception
 * inside a block prints the block's label and trace, rolls back, restores auto-commit and lets the
 * next block run.
 */
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.dialect.Dialect;

import persistence.DatabaseConnection;

/**
 * We trachten met deze klasse een script te bereiken dat zowel de DROP als de CREATE statements bevat !
 */
public class Script {
    /**
     * Shared by main, drop() and create() for the whole run. main opens it through
     * DatabaseConnection and closes it after create() returns. Every block in the two methods
     * switches its auto-commit mode off and then on again. Each block expects to find the
     * connection back in auto-commit mode when it starts, which is the state the previous block
     * leaves behind on both its success path and its failure path.
     */
    private static Connection conn = null;
    /**
     * Resolved once in main from the same properties as the connection. create() asks it for
     * column type names and for maxKeySize(), and drop() asks it for the cascade-constraints
     * suffix of each DROP TABLE. Because of this, changing the configured dialect changes the text
     * of every generated statement without any edit to this class.
     */
    private static Dialect dialect = null;

    /**
     * argv is not read. Setup runs inside one try, so any failure, from reading the file to
     * resolving the dialect, skips the remaining setup steps. The null check that follows then
     * decides whether drop() and create() run at all. Every block inside drop() and create()
     * catches Exception itself, so once setup has succeeded, control comes back here and reaches
     * the close at the end.
     */
    public static void main(String[] argv) {
        // One Properties object feeds both DatabaseConnection and Dialect.getDialect. The
        // connection settings and the SQL dialect therefore come from a single file and stay
        // consistent for the whole run.
        Properties props = new Properties();


        try {
            // The relative path is resolved against the JVM's working directory, so the program
            // has to be started from the folder that holds db.properties. try-with-resources
            // closes the stream whether load returns or throws. A missing file raises
            // FileNotFoundException from the FileInputStream constructor before load is reached.
            try (InputStream in = new BufferedInputStream(new FileInputStream("./db.properties"))) {
                props.load(in);
            }

            // met enkel properties-bestand kan de juiste dialect meteen bepaald worden
            conn = (new DatabaseConnection(props)).getConn();
            // This lookup runs only after the connection is open. The dialect fixes the type
            // names, the key length limits and the DROP suffix for every statement that follows,
            // so both values must be in place before the first block of drop() runs.
            dialect = Dialect.getDialect(props);
        } catch (ClassNotFoundException cnf) {
            // Each setup failure is printed, and main then stops before drop() and create(),
            // which rely on conn and dialect having been set above.
            cnf.printStackTrace();
        } catch (SQLException sq) {
            // SQLException, like ClassNotFoundException above it, can only come from the
            // DatabaseConnection line, because no other call in the try declares either type. When
            // one of them is thrown, the assignment to conn never happens and conn stays null.
            sq.printStackTrace();
        } catch (FileNotFoundException e) {
            // FileNotFoundException extends IOException, so its catch must come before the
            // IOException one. In the other order the compiler rejects the narrower clause as
            // unreachable. Both handlers only print the trace.
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException from load or from closing the stream is thrown before the connection
            // line is reached, so in this case both conn and dialect stay null.
            e.printStackTrace();
        } catch (HibernateException e) {
            // Raised by Dialect.getDialect when the properties do not yield a dialect. By then the
            // connection has already been opened and assigned to conn.
            e.printStackTrace();
        }
        // Both fields start as null and are assigned only inside the try, so a null here means one
        // of the catches ran. Both must be tested: when only the dialect lookup failed, conn is
        // set while dialect is still null, and every statement built later needs the dialect.
        if (conn == null || dialect == null) {
            throw new IllegalStateException("No connection or dialect from ./db.properties");
        }


        // Dropping comes first because create() issues plain CREATE TABLE statements, and those
        // fail on a table that already exists. On a database where the tables were never created,
        // the drop blocks fail instead; each prints its label and trace, and the run still
        // continues into create().
        System.out.println("Drop oude versie");
        drop();

        // This printed line separates the two passes in the output, so any stack trace that
        // appears after it comes from create().
        System.out.println("Create nieuwe versie");
        // Runs right after drop() on the same connection. If a drop block left a table behind, the
        // matching create block stops at that table's CREATE TABLE, and the later tables of that
        // block are not built in this run.
        create();

        // The connection is closed only after both passes, because drop() and create() share it.
        try {
            conn.close();
        } catch (SQLException e) {
            // The failure is printed and not rethrown, so a failed close still lets main return
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * Builds every table in 18 guarded blocks. Each statement is a string assembled from fixed
     * table and column names plus dialect lookups. Inside a block, each table is created and then
     * given its primary key by a separate ALTER TABLE. The block's last table, keyed by $OID$
     * alone, also receives one seed row. A failure in any statement abandons the rest of its own
     * block only; the following blocks still run. conn and dialect must already be set, as main
     * does before calling this.
     */
    public static void create() {
        // One variable is reused for every table in every block, so each catch can close whichever
        // statement was current when the failure hit. After a table finishes, the variable still
        // refers to that closed statement; under JDBC, calling close on an already closed
        // Statement has no effect. It is null only until the first createStatement of the run
        // succeeds.
        Statement stmt = null;

        try {
            // Starts the block's transaction. Under MySQL, CREATE TABLE and ALTER TABLE commit
            // implicitly, so tables made before a failure remain after the rollback in the catch.
            // The rollback itself reaches only work that is still uncommitted, such as the seed
            // insert.
            conn.setAutoCommit(false);


            // A new Statement is created for each table, and the previous one is closed when its
            // table is finished. Within a block, at most one statement is open at any time.
            stmt = conn.createStatement();
            // Each column is written as its name, a space, and the type name the dialect returns
            // for a JDBC type code and a length. VARCHAR columns pass the length they should hold:
            // 1000 for $OID$ and 256 for the three text columns. INTEGER passes -1, where no
            // length applies. Only $OID$ carries NOT NULL, so the other four columns accept SQL
            // NULL.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1885285125")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$street$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$city$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$zip$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$number$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // The key covers only a prefix of $OID$, and its length is the smaller of 1000 and
            // dialect.maxKeySize(). With maxKeySize() = 255 the clause reads ($OID$(255)); with
            // 4000 it reads ($OID$(1000)). Two OIDs that agree over the whole prefix count as the
            // same key, so the second of them is rejected. The column-prefix form and ENGINE=InnoDB
            // are MySQL syntax.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1885285125")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seeds one row whose $OID$ is the four-character string 'null', not SQL NULL, which
            // the NOT NULL column would refuse. $street$, $city$, $zip$ and $number$ are left out,
            // so they hold SQL NULL. The insert runs after the ALTER TABLE, so the new key already
            // checks it, and a second row with the same $OID$ would be rejected as a duplicate.
            stmt.executeUpdate("insert into alias1885285125 ($OID$) values ('null')");
            // The statement is closed before the commit, so no statement from this block stays
            // open into the next one.
            stmt.close();

            // Under JDBC, changing auto-commit while a transaction is open commits that
            // transaction, so this line acts as the block's commit. It also returns the connection
            // to auto-commit mode, which is the state the next block expects before it switches
            // auto-commit off again.
            conn.setAutoCommit(true);
        } catch (Exception e) {
            // The catch takes Exception rather than only SQLException, so failures from the
            // dialect calls also land here and stop only this block. The label printed first names
            // the block. drop() prints the same label for the same tables, which lets a reader
            // match the output of the two passes.
            try {
                System.out.println("Create-problem near casestudy.Address!");
                e.printStackTrace();
                // Closes the statement that was current when the failure hit. If createStatement
                // itself failed, this is the previous, already closed statement instead. The null
                // test covers only the case where no statement has been created yet in this run.
                if (stmt != null) stmt.close();
                // Discards whatever is still uncommitted in this block. If rollback throws, the
                // next line is skipped and auto-commit stays off. The next block then calls
                // setAutoCommit(false) on a connection already in that mode, and its own closing
                // setAutoCommit(true) commits everything pending at that point.
                conn.rollback();
                // Puts the connection back into auto-commit mode, the same state a successful
                // block leaves behind, so the next block starts from a known mode.
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                // A failure during this cleanup is only printed. create() moves on to the next
                // block either way.
                s.printStackTrace();
            }
        }


        try {
            // Opens the transaction for the six tables reported under the testApp.PrimitiveClass
            // label. The first five are keyed by a column ending in OID$ together with position or
            // KEY columns, and they get no seed row. Only the last, alias288103322, is keyed by
            // $OID$ alone and seeded.
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $refOID$ is followed by four INTEGER position columns, and all four join the key
            // below. A row is therefore identified by the $refOID$ prefix and all four positions
            // together. $drieD$ is the only column outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1195408363")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION3$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION4$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$drieD$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // The key lists the $refOID$ prefix first and then the four positions. Example with
            // maxKeySize() = 767: the prefix is 767. Rows ('a',0,0,0,1) and ('a',0,0,0,2) differ
            // only in $POSITION4$, so both are stored, while a repeat of either is rejected. In
            // MySQL, prefix lengths apply only to string columns, which is why the INTEGER columns
            // are listed bare.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1195408363")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION1$")
                    .append(", ")
                    .append("$POSITION2$")
                    .append(", ")
                    .append("$POSITION3$")
                    .append(", ")
                    .append("$POSITION4$")
                    .append(")")
                    .toString());
            // Closed before the next CREATE, so the catch never has more than one open statement
            // to deal with.
            stmt.close();

            stmt = conn.createStatement();
            // Three key columns here: the $refrefOID$ prefix and two INTEGER positions. The fourth
            // column, $coll$, is a VARCHAR of length 1000 and stays outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1542344954")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$coll$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // With maxKeySize() = 3072 the ternary yields 1000, so the clause reads
            // ($refrefOID$(1000), $refPOSITION$, $POSITION$). Rows ('x',1,2) and ('x',1,3) can
            // coexist, while a second ('x',1,2) is refused. The ", " after the closing prefix
            // parenthesis separates the prefix from the position columns.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1542344954")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refPOSITION$")
                    .append(", ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // Both columns of this table belong to its key, so a row holds nothing beyond a
            // $refOID$ prefix paired with a $POSITION$. The table has no value column.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias2040658249")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // Boundary case: with maxKeySize() = 1000, the condition 1000 > 1000 is false and
            // maxKeySize() itself, also 1000, is used. The prefix comes out the same either way.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias2040658249")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $refKEY$ is a DOUBLE and belongs to the key below, so rows are told apart by the
            // exact double value together with the $refrefOID$ prefix and the two positions. $map$
            // is the only column outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1469921556")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$map$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // Example with maxKeySize() = 500: ($refrefOID$(500), $refKEY$, $POSITION1$,
            // $POSITION2$). The DOUBLE and INTEGER key columns carry no length, so only the string
            // column gets one.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1469921556")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refKEY$")
                    .append(", ")
                    .append("$POSITION1$")
                    .append(", ")
                    .append("$POSITION2$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // Two columns, both in the key: a $refOID$ and a DOUBLE $KEY$. One $refOID$ prefix can
            // pair with many $KEY$ values, but with each value only once.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias481185175")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$KEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // With maxKeySize() = 255 the key reads ($refOID$(255), $KEY$). Rows ('r',1.5) and
            // ('r',2.5) are distinct, but a second ('r',1.5) is refused.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias481185175")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$KEY$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The last table of the block and the only one here keyed by $OID$ alone. Its columns
            // are an INTEGER $anInt$, a VARCHAR of 256 for $aString$, a DOUBLE $aDouble$, and a
            // VARCHAR of 1000 for $persObj$. $persObj$ is the column the seed insert fills besides
            // $OID$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias288103322")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$anInt$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$aString$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$aDouble$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$persObj$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // A single-column prefix key on $OID$, built like the one on the first table of
            // create(). Here "table" and the following space are appended separately, which
            // produces the same SQL text as the "table " form used in the multi-column alters.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias288103322")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seeds 'null' into $OID$ and $persObj$, the two columns of length 1000, and leaves
            // $anInt$, $aString$ and $aDouble$ as SQL NULL. The same rule holds for every seed
            // insert in create(): it writes the string 'null' into $OID$ and into every other
            // VARCHAR column of length 1000 in its table, and lists no other column.
            stmt.executeUpdate("insert into alias288103322 ($OID$, $persObj$) values ('null', 'null')");
            stmt.close();

            // Reached only when all six tables and the seed row succeeded. It commits the block,
            // including the seed insert.
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                // One label covers all six tables of the block. The stack trace printed next is
                // what shows which table and which statement failed.
                System.out.println("Create-problem near testApp.PrimitiveClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Opens a block for a single table that holds nothing but its key column. It is created,
        // keyed and seeded like the last table of every other block.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            // $OID$ is the only column, so each row of this table consists of its key value alone.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1021667645")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // This is the same cap as every other $OID$ key in create(), so for a given dialect
            // all seeded tables share one key prefix length.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1021667645")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Since $OID$ is the table's only column, this insert fills the whole row.
            stmt.executeUpdate("insert into alias1021667645 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.PrimitiveClass.TestClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Another single-column block with the same shape as the previous one; only the table name
        // differs. In the output, failures of the two blocks are told apart only by their labels.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias58999776")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias58999776")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seed row for alias58999776, identical in form to the one for alias1021667645.
            stmt.executeUpdate("insert into alias58999776 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.PrimitiveClass.TestClass.InnerTestClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // A block for one table holding $OID$ and an INTEGER $anInt$.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1413969687")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$anInt$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1413969687")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // $anInt$ is not listed, so it is SQL NULL in the seeded row.
            stmt.executeUpdate("insert into alias1413969687 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.PrimitiveClass.NestedClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Two tables: first alias898057200, keyed by $refOID$ and $POSITION$ and left unseeded,
        // then alias728569514, keyed by $OID$ and seeded. If the first CREATE fails, the second
        // table is not attempted in this run.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $members$, a VARCHAR of length 1000, is the value column. Each pair of $refOID$
            // prefix and $POSITION$ holds at most one such value.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias898057200")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$members$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // As in the PrimitiveClass block, the $refOID$ prefix comes first in the key and the
            // position after it. The prefix is capped by the same ternary as every other OID-style
            // key column.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias898057200")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $name$ is a VARCHAR of 256 and $budget$ an INTEGER. Neither has length 1000, so the
            // seed below sets only $OID$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias728569514")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$name$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$budget$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias728569514")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // $name$ and $budget$ are not listed, so they stay SQL NULL in the seeded row.
            stmt.executeUpdate("insert into alias728569514 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near belretec.Project!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Employee block: first alias1959567594, keyed by $refOID$ and $POSITION$, then
        // alias1716917701, keyed by $OID$ and seeded.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $projects$, of length 1000, is the value column outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1959567594")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$projects$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1959567594")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // Ten columns, more than any other table in create(): $OID$, a BIGINT $empid$,
            // VARCHARs of 256 for the two name columns and for $birthdate$ and $hiredate$, a REAL
            // $salary$, and VARCHARs of 1000 for $address$, $department$ and $manager$. The two
            // date-named columns are declared as text, not as a date type.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1716917701")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$empid$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.BIGINT, -1))
                    .append(",")
                    .append("$firstname$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$lastname$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$address$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(",")
                    .append("$birthdate$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$hiredate$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$salary$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.REAL, -1))
                    .append(",")
                    .append("$department$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(",")
                    .append("$manager$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1716917701")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seeds 'null' into $OID$ and into the three length-1000 columns $address$,
            // $department$ and $manager$. $empid$, the names, the two date columns and $salary$
            // stay SQL NULL.
            stmt.executeUpdate("insert into alias1716917701 ($OID$, $address$, $department$, $manager$) values ('null', 'null', 'null', 'null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near belretec.Employee!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // A block for a single table with two short text columns.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            // $firstName$ and $lastName$ carry lengths 20 and 30. The only other VARCHAR lengths
            // in create() are 1000, 256, 8 and 6.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1343662806")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$firstName$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            20))
                    .append(",")
                    .append("$lastName$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            30))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1343662806")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Only $OID$ is seeded, because neither name column has length 1000.
            stmt.executeUpdate("insert into alias1343662806 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near casestudy.Name!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // A block of five tables. The first two have a string column ($refKEY$ or $KEY$) in their
        // key, which is why their alters carry a second prefix length.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $refKEY$ is a VARCHAR of 256 declared NOT NULL, unlike the DOUBLE $refKEY$ columns
            // in other tables. It sits in the key between two INTEGER position columns, and $ar$
            // is the only column outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1951078853")
                    .append(" ( ")
                    .append("$refrefrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refrefPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$ar$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // Both string key columns get prefixes: $refrefrefOID$ is capped at 1000 and $refKEY$
            // at 256, its declared length. With maxKeySize() = 255 the clause reads
            // ($refrefrefOID$(255), $refrefPOSITION$, $refKEY$(255), $POSITION$). With 767 it
            // reads ($refrefrefOID$(767), $refrefPOSITION$, $refKEY$(256), $POSITION$), so the
            // whole $refKEY$ value is in the key.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1951078853")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refrefPOSITION$")
                    .append(", ")
                    .append("$refKEY$")
                    .append("(")
                    .append(dialect.maxKeySize() > 256 ? 256 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $KEY$ is again a NOT NULL VARCHAR of 256 and comes last. Every column of this table
            // belongs to the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias748176541")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$KEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(" NOT NULL")
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // The trailing "))" closes both the $KEY$ prefix and the column list, because $KEY$ is
            // the last key column. With maxKeySize() = 200 the clause reads ($refrefOID$(200),
            // $refPOSITION$, $KEY$(200)).
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias748176541")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refPOSITION$")
                    .append(", ")
                    .append("$KEY$")
                    .append("(")
                    .append(dialect.maxKeySize() > 256 ? 256 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table of $refOID$ and $POSITION$, the same shape as alias2040658249 in
            // the PrimitiveClass block.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias2110673275")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias2110673275")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // Only $POSITION1$ joins $refOID$ in the key. $in$ is an INTEGER outside it.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias2110680839")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$in$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias2110680839")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION1$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $inn$ is a VARCHAR of length 1000, so the seed insert below fills it as well.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias358047395")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$inn$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias358047395")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seed row for the block's last table, with 'null' in $OID$ and in $inn$, the table's
            // only two columns.
            stmt.executeUpdate("insert into alias358047395 ($OID$, $inn$) values ('null', 'null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.PersistentClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // A single-table block whose table has a plain name instead of the alias form used
        // elsewhere.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            // drop() refers to this table by the same literal name, so renaming it means changing
            // both methods.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("uitzondering")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$j$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("uitzondering")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seeds only $OID$. $j$ is an INTEGER and stays SQL NULL.
            stmt.executeUpdate("insert into uitzondering ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.PersistentClass.PersistentInnerClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Four tables. The first three are keyed by ref-prefixed OID columns with positions and
        // are not seeded. The last, alias2072642478, is keyed by $OID$ and seeded.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // Every column except $rij$ is in the key: the $refrefrefOID$ prefix followed by three
            // INTEGER positions. $rij$ is a VARCHAR of length 1000.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias792964054")
                    .append(" ( ")
                    .append("$refrefrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refrefPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$rij$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // Example with maxKeySize() = 1024: the prefix is capped at 1000, giving
            // ($refrefrefOID$(1000), $refrefPOSITION$, $refPOSITION1$, $POSITION$). Rows that
            // differ in any one position are distinct.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias792964054")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refrefPOSITION$")
                    .append(", ")
                    .append("$refPOSITION1$")
                    .append(", ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table: the $refrefOID$ prefix plus two positions, with no value column.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias177128278")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias177128278")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refPOSITION$")
                    .append(", ")
                    .append("$POSITION1$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table of $refOID$ and $POSITION$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias688936830")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias688936830")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $notInherited$ is the only column besides $OID$. As an INTEGER it is left out of the
            // seed.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias2072642478")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$notInherited$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias2072642478")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            stmt.executeUpdate("insert into alias2072642478 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.ChildPersistentClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // A single-table block. Its table is keyed by $OID$ and seeded like the last table of
        // every block.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            // This table belongs to the block reported as belretec.Address. The block reported as
            // casestudy.Address creates the different table alias1885285125, with other columns.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias53286575")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$street$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$city$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$state$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$zipcode$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // The same single-column prefix key as every other seeded table. As far as this SQL
            // goes, alias53286575 and alias1885285125 share nothing, so a failure or a drop on one
            // leaves the other untouched.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias53286575")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seeds only $OID$, because all four text columns here have length 256.
            stmt.executeUpdate("insert into alias53286575 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near belretec.Address!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // A single-table block for alias1036744902.
        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            // $studentID$ has length 8, while $name$, $yearOfStudy$, $adres$ and $programOfStudy$
            // have length 1000. $yearOfStudy$ is a text column, not a number.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1036744902")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$name$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(",")
                    .append("$studentID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            8))
                    .append(",")
                    .append("$yearOfStudy$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(",")
                    .append("$adres$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(",")
                    .append("$programOfStudy$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1036744902")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // The longest seed insert in create(): $OID$ and the four length-1000 columns get
            // 'null', and only $studentID$ is left out.
            stmt.executeUpdate("insert into alias1036744902 ($OID$, $name$, $yearOfStudy$, $adres$, $programOfStudy$) values ('null', 'null', 'null', 'null', 'null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near casestudy.Student!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        try {
            conn.setAutoCommit(false);


            stmt = conn.createStatement();
            // $majorID$ has length 8, and $department$ and $faculty$ have 256. Columns are
            // declared per table, so this $department$ is unrelated to the 1000-long $department$
            // of alias1716917701.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias473470204")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$majorID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            8))
                    .append(",")
                    .append("$department$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$faculty$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias473470204")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Only $OID$ is seeded, because no other column has length 1000.
            stmt.executeUpdate("insert into alias473470204 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near casestudy.Major!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Two tables: first alias437735757, keyed by $refOID$ and $POSITION$, then alias332108122,
        // keyed by $OID$ and seeded.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $courses$, of length 1000, is the value column outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias437735757")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$courses$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias437735757")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $high$ and $low$ are plain INTEGER columns with no constraint between them, so the
            // database accepts any pair of values.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias332108122")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$high$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$low$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias332108122")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Seeds $OID$ only. $high$ and $low$ stay SQL NULL.
            stmt.executeUpdate("insert into alias332108122 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near casestudy.Curriculum!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Two tables: first alias1616369544, keyed by $refOID$ and $POSITION$, then
        // alias799232454, keyed by $OID$ and seeded.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $prerequisites$, of length 1000, holds the value for each pair of $refOID$ prefix
            // and $POSITION$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1616369544")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$prerequisites$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1616369544")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $courseID$ is declared with length 6, the shortest text column in create().
            // $courseName$ has 256, and $courseWeight$ is an INTEGER.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias799232454")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$courseID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            6))
                    .append(",")
                    .append("$courseName$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(",")
                    .append("$courseWeight$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias799232454")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Only $OID$ is seeded. The 6-long and 256-long text columns and the INTEGER stay SQL
            // NULL.
            stmt.executeUpdate("insert into alias799232454 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near casestudy.Course!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // The largest block: fourteen tables in one transaction. Thirteen are keyed by a
        // ref-prefixed OID column with KEY or POSITION columns and get no seed. The last,
        // alias1795256332, is keyed by $OID$ alone and seeded. A failure at any table leaves every
        // later table of the block uncreated for this run.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // Six columns: the $refrefrefOID$ prefix, a DOUBLE $refrefKEY$, three INTEGER
            // positions, and $map$, an INTEGER outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias657434749")
                    .append(" ( ")
                    .append("$refrefrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refrefKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$refPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$map$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // Five key columns. With maxKeySize() = 767 the clause reads ($refrefrefOID$(767),
            // $refrefKEY$, $refPOSITION$, $POSITION1$, $POSITION2$).
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias657434749")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refrefKEY$")
                    .append(", ")
                    .append("$refPOSITION$")
                    .append(", ")
                    .append("$POSITION1$")
                    .append(", ")
                    .append("$POSITION2$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The key is the $refrefOID$ prefix, a DOUBLE $refKEY$ and one $POSITION$; the table
            // stores nothing else.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias2024277114")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias2024277114")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refKEY$")
                    .append(", ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The same two-column shape as alias481185175 in the PrimitiveClass block: a $refOID$
            // prefix and a DOUBLE $KEY$, both in the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias704649481")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$KEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias704649481")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$KEY$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The same column layout as alias1542344954 in the PrimitiveClass block, including
            // $coll$ of length 1000 outside the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias2013118740")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refPOSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$coll$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias2013118740")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refPOSITION$")
                    .append(", ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table of $refOID$ and $POSITION$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias378117143")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias378117143")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // Two positions join $refOID$ in the key. $array$, of length 1000, is the value
            // column.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1108953562")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$array$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1108953562")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION1$")
                    .append(", ")
                    .append("$POSITION2$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // Both $refKEY$ and $mapArray$ are DOUBLE, but only $refKEY$ is in the key, placed
            // after the two ref-prefixed positions and before $POSITION$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias265916824")
                    .append(" ( ")
                    .append("$refrefrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refrefPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refrefPOSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$mapArray$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // With maxKeySize() = 3072 the clause reads ($refrefrefOID$(1000), $refrefPOSITION1$,
            // $refrefPOSITION2$, $refKEY$, $POSITION$).
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias265916824")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refrefPOSITION1$")
                    .append(", ")
                    .append("$refrefPOSITION2$")
                    .append(", ")
                    .append("$refKEY$")
                    .append(", ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table: the $refrefOID$ prefix, two positions and a DOUBLE $KEY$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1038108556")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refPOSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$KEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1038108556")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refPOSITION1$")
                    .append(", ")
                    .append("$refPOSITION2$")
                    .append(", ")
                    .append("$KEY$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table of $refOID$ and two positions.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1769286168")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1769286168")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION1$")
                    .append(", ")
                    .append("$POSITION2$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The deepest prefix chain in create(), $refrefrefrefOID$, with six key columns, more
            // than any other table. $dubbeleMapArray$, a DOUBLE, is the only value column.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias919964984")
                    .append(" ( ")
                    .append("$refrefrefrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refrefrefPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refrefrefPOSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refrefKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$refPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$dubbeleMapArray$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            // Only the first of the six key columns takes a prefix length. The DOUBLE $refrefKEY$
            // and the INTEGER positions are listed without one.
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias919964984")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefrefrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refrefrefPOSITION1$")
                    .append(", ")
                    .append("$refrefrefPOSITION2$")
                    .append(", ")
                    .append("$refrefKEY$")
                    .append(", ")
                    .append("$refPOSITION1$")
                    .append(", ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // A key-only table of five columns: the $refrefrefOID$ prefix, two positions, a DOUBLE
            // $refKEY$ and $POSITION1$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1699378925")
                    .append(" ( ")
                    .append("$refrefrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refrefPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refrefPOSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refKEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1699378925")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refrefPOSITION1$")
                    .append(", ")
                    .append("$refrefPOSITION2$")
                    .append(", ")
                    .append("$refKEY$")
                    .append(", ")
                    .append("$POSITION1$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The same layout as alias1038108556 above: key-only, with a $refrefOID$ prefix, two
            // positions and a DOUBLE $KEY$.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1913951582")
                    .append(" ( ")
                    .append("$refrefOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$refPOSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$refPOSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$KEY$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.DOUBLE, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1913951582")
                    .append(" add primary key")
                    .append("(")
                    .append("$refrefOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$refPOSITION1$")
                    .append(", ")
                    .append("$refPOSITION2$")
                    .append(", ")
                    .append("$KEY$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The same layout as alias1769286168: $refOID$ plus two positions, all in the key.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias235694167")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION1$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$POSITION2$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias235694167")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION1$")
                    .append(", ")
                    .append("$POSITION2$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The last table of the block, with $OID$ as its only column.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1795256332")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1795256332")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            // Once this seed succeeds, the switch back to auto-commit below commits it and ends
            // the fourteen-table block.
            stmt.executeUpdate("insert into alias1795256332 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Create-problem near testApp.testPackage.PersistentClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }


        // Three tables: alias1191056357 and alias384483186, each keyed by $refOID$ and $POSITION$,
        // then alias1006596703, keyed by $OID$ and seeded.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // $employees$, of length 1000, is the value column.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1191056357")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$employees$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias1191056357")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // The same column names as alias1959567594 in the Employee block, including
            // $projects$. The two tables are separate and share only the layout.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias384483186")
                    .append(" ( ")
                    .append("$refOID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$POSITION$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.INTEGER, -1))
                    .append(",")
                    .append("$projects$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table ")
                    .append("alias384483186")
                    .append(" add primary key")
                    .append("(")
                    .append("$refOID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("), ")
                    .append("$POSITION$")
                    .append(")")
                    .toString());
            stmt.close();

            stmt = conn.createStatement();
            // $deptid$ is a BIGINT, like $empid$ in alias1716917701, and $name$ is a VARCHAR of
            // 256. Only $OID$ is seeded.
            stmt.executeUpdate(new StringBuffer("create table ")
                    .append("alias1006596703")
                    .append(" ( ")
                    .append("$OID$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            1000))
                    .append(" NOT NULL")
                    .append(",")
                    .append("$deptid$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.BIGINT, -1))
                    .append(",")
                    .append("$name$")
                    .append(" ")
                    .append(dialect.getTypeName(java.sql.Types.VARCHAR,
                            256))
                    .append(")")
                    .append(" ENGINE=InnoDB")
                    .toString());
            stmt.executeUpdate(new StringBuffer("alter ")
                    .append("table")
                    .append(" ")
                    .append("alias1006596703")
                    .append(" add primary key")
                    .append("(")
                    .append("$OID$")
                    .append("(")
                    .append(dialect.maxKeySize() > 1000 ? 1000 : dialect.maxKeySize())
                    .append("))")
                    .toString());
            stmt.executeUpdate("insert into alias1006596703 ($OID$) values ('null')");
            stmt.close();

            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                // This is the last create block. After its catch, create() returns and main closes
                // the connection.
                System.out.println("Create-problem near belretec.Department!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

    }

    /**
     * Removes the tables that create() builds, in the same 18 blocks, with the same labels and the
     * same table order. Each statement is "drop table", the table name, and the dialect's
     * cascade-constraints suffix, so the suffix decides whether dependent constraints go along
     * with the table. A drop that fails, for example because the table does not exist, prints its
     * label and ends only its own block. Failures stay inside their block, and the next block
     * runs.
     */
    public static void drop() {
        // Reused the same way as in create(): reassigned for each table, and closed in each catch
        // when set.
        Statement stmt = null;

        try {
            // Auto-commit is switched off even for single-table blocks, so every block follows the
            // same commit-by-switch and rollback path as in create().
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // The text is "drop table alias1885285125 " followed by the dialect's suffix. There is
            // no IF EXISTS, so an absent table raises an error, which the catch below reports.
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table")
                    .append(" ")
                    .append("alias1885285125")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            // As in create(), switching auto-commit back on commits the block.
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                // The same label as the first create block, so the output of the two passes lines
                // up under one name.
                System.out.println("Drop-problem near casestudy.Address!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Drops the six PrimitiveClass tables in creation order. If alias1195408363 is missing,
        // the five after it are skipped in this run, and the create block later stops at the first
        // of them that still exists.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // Here "table " carries its own trailing space, while the first drop appends "table"
            // and " " separately. Both produce the same text.
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1195408363")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1542344954")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias2040658249")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1469921556")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias481185175")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias288103322")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.PrimitiveClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // A single-table block, the counterpart of the create block for alias1021667645.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1021667645")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.PrimitiveClass.TestClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The counterpart of the create block for alias58999776. It runs in its own transaction,
        // so its result does not depend on the previous drop.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias58999776")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.PrimitiveClass.TestClass.InnerTestClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The counterpart of the create block for alias1413969687.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1413969687")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.PrimitiveClass.NestedClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Drops alias898057200 before alias728569514, the order in which create() made them. A
        // failure on the first leaves the second in place.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias898057200")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias728569514")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near belretec.Project!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Drops alias1959567594 and then alias1716917701. If the first drop fails, alias1716917701
        // survives, and the Employee create block stops at it.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1959567594")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1716917701")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near belretec.Employee!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The counterpart of the single-table create block for alias1343662806.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1343662806")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near casestudy.Name!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Five drops in creation order, ending with the seeded table alias358047395.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1951078853")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias748176541")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias2110673275")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias2110680839")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias358047395")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.PersistentClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            // The plain table name has to match the literal used in create().
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("uitzondering")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.PersistentClass.PersistentInnerClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Four drops in creation order, ending with the seeded alias2072642478.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias792964054")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias177128278")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias688936830")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias2072642478")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.ChildPersistentClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The counterpart for alias53286575, dropped in its own block, separately from
        // alias1885285125 at the start of drop().
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias53286575")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near belretec.Address!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The counterpart of the single-table create block for alias1036744902.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1036744902")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near casestudy.Student!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The counterpart of the single-table create block for alias473470204.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias473470204")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near casestudy.Major!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Drops alias437735757 and then alias332108122, in creation order.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias437735757")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias332108122")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near casestudy.Curriculum!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Drops alias1616369544 and then alias799232454, in creation order.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1616369544")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias799232454")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near casestudy.Course!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // Fourteen drops in one transaction, in creation order, with alias1795256332 last. A
        // failure partway leaves the remaining tables in place, and the create block then stops at
        // the first of them that is still present.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias657434749")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias2024277114")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias704649481")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias2013118740")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias378117143")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1108953562")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias265916824")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1038108556")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1769286168")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias919964984")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1699378925")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1913951582")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias235694167")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1795256332")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near testApp.testPackage.PersistentClass!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

        // The three tables of the block reported as belretec.Department are dropped together. A
        // failure leaves the later ones in place.
        try {
            conn.setAutoCommit(false);

            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1191056357")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias384483186")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();
            stmt = conn.createStatement();
            stmt.executeUpdate(new StringBuffer("drop ")
                    .append("table ")
                    .append("alias1006596703")
                    .append(" ")
                    .append(dialect.getCascadeConstraintsString())
                    .append("")
                    .toString());
            stmt.close();


            // After this commit drop() returns, and main prints its second message and calls
            // create().
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                System.out.println("Drop-problem near belretec.Department!");
                e.printStackTrace();
                if (stmt != null) stmt.close();
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (java.sql.SQLException s) {
                s.printStackTrace();
            }
        }

    }

}
