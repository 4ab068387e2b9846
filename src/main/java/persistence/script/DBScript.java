package persistence.script;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import persistence.AbstractSQLFactory;

/**
 * The class <b>DBScript</b> generates a main-program, currently the main-program deletes the ACTUEL tables in the database and
 * creates new ones. A script program can be modified to fill these tables with contents, for example tests, with this approach the
 * content of the tables can be changed as much as one wants.
 */
public class DBScript {
  /**
   * The host's line separator, so the generated Script.java uses the host's line endings.
   */
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
  /**
   * Head of the generated class. Its main reads ./db.properties relative to the directory it runs
   * in, stops when that gives no connection or dialect, runs drop() before create() and closes the
   * connection; this text ends inside create() after declaring stmt.
   */
  protected final String TEXT_1 = new StringBuffer("import java.io.BufferedInputStream;").append(NL) //$NON-NLS-1$
    .append("import java.io.FileInputStream;").append(NL) //$NON-NLS-1$
    .append("import java.io.FileNotFoundException;").append(NL) //$NON-NLS-1$
    .append("import java.io.IOException;").append(NL) //$NON-NLS-1$
    .append("import java.io.InputStream;").append(NL) //$NON-NLS-1$
    .append("import java.sql.Connection;").append(NL) //$NON-NLS-1$
    .append("import java.sql.SQLException;").append(NL) //$NON-NLS-1$
    .append("import java.sql.Statement;").append(NL) //$NON-NLS-1$
    .append("import java.util.Properties;").append(NL) //$NON-NLS-1$
    .append("").append(NL) //$NON-NLS-1$
    .append("import net.sf.hibernate.HibernateException;").append(NL) //$NON-NLS-1$
    .append("import net.sf.hibernate.dialect.Dialect;").append(NL) //$NON-NLS-1$
    .append("").append(NL) //$NON-NLS-1$
    .append("import persistence.DatabaseConnection;").append(NL) //$NON-NLS-1$
    .append("").append(NL) //$NON-NLS-1$
    .append("public class Script{").append(NL) //$NON-NLS-1$
    .append("\tprivate static Connection conn=null;").append(NL) //$NON-NLS-1$
    .append("\tprivate static Dialect _d_i_a_l_e_c_t_=null;").append(NL) //$NON-NLS-1$
    .append("").append(NL) //$NON-NLS-1$
    .append("\tpublic static void main(String argv []){").append(NL) //$NON-NLS-1$
    .append("\t\tProperties props=new Properties();").append(NL) //$NON-NLS-1$
    .append("\t\ttry {").append(NL) //$NON-NLS-1$
    .append("\t\t\t\t\t\ttry(InputStream in=new BufferedInputStream(new FileInputStream(\"./db.properties\"))){").append(NL) //$NON-NLS-1$
    .append("\t\t\t\t\t\t\tprops.load(in);").append(NL) //$NON-NLS-1$
    .append("\t\t\t\t\t\t}").append(NL) //$NON-NLS-1$
    .append("\t\t\t\t\t\tconn=(new DatabaseConnection(props)).getConn();").append(NL) //$NON-NLS-1$
    .append("\t\t\t\t\t\t_d_i_a_l_e_c_t_=Dialect.getDialect(props);").append(NL) //$NON-NLS-1$
    .append("\t\t} catch (ClassNotFoundException e) {\t\t\t").append(NL) //$NON-NLS-1$
    .append("\t\t\te.printStackTrace();").append(NL) //$NON-NLS-1$
    .append("\t\t} catch (SQLException e) {\t\t\t").append(NL) //$NON-NLS-1$
    .append("\t\t\te.printStackTrace();").append(NL) //$NON-NLS-1$
    .append("\t\t} catch (FileNotFoundException e) {\t\t\t").append(NL) //$NON-NLS-1$
    .append("\t\t\te.printStackTrace();").append(NL) //$NON-NLS-1$
    .append("\t\t} catch (IOException e) {\t\t\t").append(NL) //$NON-NLS-1$
    .append("\t\t\te.printStackTrace();").append(NL) //$NON-NLS-1$
    .append("\t\t} catch(HibernateException e){").append(NL) //$NON-NLS-1$
    .append("\t\t\te.printStackTrace();").append(NL) //$NON-NLS-1$
    .append("\t\t}").append(NL) //$NON-NLS-1$
    .append("\t\tif(conn==null || _d_i_a_l_e_c_t_==null){").append(NL) //$NON-NLS-1$
    .append("\t\t\tthrow new IllegalStateException(\"No connection or dialect from ./db.properties\");").append(NL) //$NON-NLS-1$
    .append("\t\t}").append(NL) //$NON-NLS-1$
    .append("\t\tSystem.out.println(\"Drop oude versie\");").append(NL) //$NON-NLS-1$
    .append("\t\tdrop();").append(NL) //$NON-NLS-1$
    .append("\t\tSystem.out.println(\"Create nieuwe versie\");").append(NL) //$NON-NLS-1$
    .append("\t\tcreate();").append(NL) //$NON-NLS-1$
    .append("\t\ttry {").append(NL) //$NON-NLS-1$
    .append("\t\t\tconn.close();").append(NL) //$NON-NLS-1$
    .append("\t\t} catch (SQLException e) {").append(NL) //$NON-NLS-1$
    .append("\t\t\te.printStackTrace();").append(NL) //$NON-NLS-1$
    .append("\t\t}").append(NL) //$NON-NLS-1$
    .append("\t}").append(NL) //$NON-NLS-1$
    .append("\t").append(NL) //$NON-NLS-1$
    .append("\tpublic static void create(){\t").append(NL) //$NON-NLS-1$
    .append("\t\tStatement stmt=null;").toString(); //$NON-NLS-1$
  /**
   * TEXT_2 and TEXT_3 put each create string on its own line, indented two tabs. The string is
   * pasted in as Java source, so it must be a complete statement, including its semicolon.
   */
  protected final String TEXT_2 = new StringBuffer(String.valueOf(NL)).append("\t\t").toString(); //$NON-NLS-1$
  protected final String TEXT_3 = new StringBuffer(String.valueOf(NL)).append("\t\t").toString(); //$NON-NLS-1$
  /**
   * Closes create() and opens drop(), which declares its own stmt.
   */
  protected final String TEXT_4 = new StringBuffer("\t").append(NL) //$NON-NLS-1$
    .append("\t}").append(NL) //$NON-NLS-1$
    .append("\t").append(NL) //$NON-NLS-1$
    .append("\tpublic static void drop(){").append(NL) //$NON-NLS-1$
    .append("\t\tStatement stmt=null;").toString(); //$NON-NLS-1$
  /**
   * Same wrapping as TEXT_2 and TEXT_3, this time for each drop string inside drop().
   */
  protected final String TEXT_5 = new StringBuffer(String.valueOf(NL)).append("\t\t").toString(); //$NON-NLS-1$
  protected final String TEXT_6 = new StringBuffer(String.valueOf(NL)).append("\t\t").toString(); //$NON-NLS-1$
  /**
   * Closes drop() and the class.
   */
  protected final String TEXT_7 = new StringBuffer("\t").append(NL) //$NON-NLS-1$
    .append("\t}").append(NL) //$NON-NLS-1$
    .append("}").append(NL) //$NON-NLS-1$
    .append(NL).toString();
  /**
   * One more line separator, appended after TEXT_7.
   */
  protected final String TEXT_8 = NL;

    /**
     * Both lists hold Strings in insertion order, and the script emits them in that order.
     * Duplicates are kept and emitted twice.
     */
    private ArrayList createStrings = new ArrayList();
    private ArrayList dropStrings = new ArrayList();
    private AbstractSQLFactory.Registry reg;

    /**
     * constructor for class {@link DBScript DBScript}, stores the registry.
     * @param reg registry
     */
    public DBScript(AbstractSQLFactory.Registry reg) {
        this.reg = reg;
    }
/**
 * writes the generated main-program to Script.java in the current working directory.
 */  
    public void generate() {
        // Overwrites Script.java in user.dir on every call, using the platform default encoding.
        // PrintWriter does not throw on write errors, so only opening the file can reach the
        // catch.
        System.out.println("Bezig met schrijven van Script.java!"); //$NON-NLS-1$
        try {
            File curFile = new File(new StringBuffer(String.valueOf(System.getProperty("user.dir"))). //$NON-NLS-1$
                        append(System.getProperty("file.separator")).append("Script.java").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(curFile)));
            // The argument is ignored, so null is accepted.
            writer.print(generate(null));
            writer.close();
        } catch (IOException e) {
            System.out.println("Problem whilst writing file Script.java!"); //$NON-NLS-1$
            e.printStackTrace();
        }
    }
    /**
     * stores the Create-statements for creating the tables.
     */
    public void addCreate(String create) {
        // The string is not checked. A null entry would be written into the script as the text
        // "null".
        createStrings.add(create);
    }
    /**
     * stores the Drop-statements for droping the tables.
     */
    public void addDrop(String drop) {
        dropStrings.add(drop);
    }
/**
 * calls {@link #generate()}.
 */
    protected void finalize() throws Throwable {
        // Runs only if the collector finalizes this object, which may be late or never. Call
        // generate() directly to be sure the file is written.
        generate();
        super.finalize();
    }
    /**
     * generates the content for the Script.java program.
     * 
     * @param argument not used
     * @return String with the contents of the script program
     */
  public String generate(Object argument)
  {
    // Output order is: head, each create string, the drop() header, each drop string, then the
    // tail. With creates c1 and c2 the body reads NL\t\tc1NL\t\tNL\t\tc2NL\t\t, so consecutive
    // statements are separated by a line holding only two tabs.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    
		// Iterates the live list. Calling addCreate during this loop throws
		// ConcurrentModificationException.
		Iterator it=createStrings.iterator();
		while (it.hasNext()){
			
    stringBuffer.append(TEXT_2);
    stringBuffer.append((String)it.next());
    stringBuffer.append(TEXT_3);
    
			}
    // Written even with no create strings, so create() and drop() always exist, possibly empty.
    stringBuffer.append(TEXT_4);
    
			it=dropStrings.iterator();
			while (it.hasNext()){
			
    stringBuffer.append(TEXT_5);
    stringBuffer.append((String)it.next());
    stringBuffer.append(TEXT_6);
    
			}
			
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
