/*
 * Parses one persistence description node into a TableComponent tree, registers it in the shared
 * registry and produces generated code by running a visitor over that tree for each request.
 * Insert, read, update and delete text uses the stored connection expression, while create and
 * drop text sits in a transaction block that names conn. Create and drop text is collected through
 * addToScript into one static DBScript, written out by createScript and again at JVM shutdown. The
 * constructor parses at once, so the tree exists before any statement method runs.
 */
package persistence;

import java.util.Collection;

import org.w3c.dom.Node;

import persistence.exceptions.CompTypeRequiredException;
import persistence.exceptions.MissingContentTagException;
import persistence.script.DBScript;
import persistence.table.TableComponent;
import persistence.visitor.CreateVisitor;
import persistence.visitor.DeleteVisitor;
import persistence.visitor.DropVisitor;
import persistence.visitor.InsertVisitor;
import persistence.visitor.QueryCompTypeVisitor;
import persistence.visitor.QueryJoinVisitor;
import persistence.visitor.QueryRegisterVisitor;
import persistence.visitor.ReadVisitor;
import persistence.visitor.TableComponentVisitor;
import persistence.visitor.UpdateVisitor;

public class AbstractSQLFactoryImpl implements AbstractSQLFactory{

  private TableComponent persistenceTree;
  private String fullPrincipalClassName;
  private String connectionExpression;
  /**
   * Static, so every factory instance adds to the same script, which is built over the shared
   * registry.
   */
  private static DBScript script = new DBScript(registry);

  static {
    // the script is written when the program ends
    Runtime.getRuntime().addShutdownHook(new Thread() {
      // Registered once when the class is initialized; it runs generate at shutdown even if
      // createScript was already called.
      public void run() {
        script.generate();
      }
    });
  }

  public static void setAllClassesToPersist(Collection coll) {
    // Delegates to a static PDLParser method, so it is not tied to any factory instance.
    PDLParser.setAllClassesToPersist(coll);
  }

  public AbstractSQLFactoryImpl(Node involvedNode, String fullPrincipalClassName, String connectionExpression)
  throws CompTypeRequiredException, MissingContentTagException
  {
    // Stored before parsing; only the insert, read, update and delete visitors receive it.
    this.connectionExpression = connectionExpression;
    setCurrentNodeList(involvedNode, fullPrincipalClassName);
  }

  public void setCurrentNodeList(Node node, String fullPrincipalClassName)
  throws CompTypeRequiredException, MissingContentTagException
  {
    // Calling this again swaps in a newly parsed tree and registers it as another version, or
    // replaces the entry with the same major and minor.
    this.fullPrincipalClassName = fullPrincipalClassName;
    PDLParser pdlParser = new PDLParser(node, this.fullPrincipalClassName);
    persistenceTree = pdlParser.parse();
    registry.addPersistenceTree(this.fullPrincipalClassName, persistenceTree);
  }

  public String getInsertStatement() {
    // Each statement method builds its own visitor and returns only what that visitor collected
    // from the tree.
    TableComponentVisitor vis =
        new InsertVisitor(fullPrincipalClassName, connectionExpression);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  public String getReadStatement() {
    TableComponentVisitor vis =
        new ReadVisitor(fullPrincipalClassName, connectionExpression);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  public String getUpdateStatement() {
    TableComponentVisitor vis =
        new UpdateVisitor(fullPrincipalClassName, connectionExpression);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  public String getDeleteStatement() {
    TableComponentVisitor vis =
        new DeleteVisitor(fullPrincipalClassName, connectionExpression);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  /**
   * The generated code expects variables named conn and stmt and SQLException to be in scope. All
   * create statements run in one transaction, and on failure it closes stmt, rolls back and turns
   * autocommit back on.
   */
  public String getCreateStatement(String dialectVariableName) {
    String res = "";
    // Autocommit goes off first so a failure in any generated statement can be rolled back as a
    // unit in the catch block.
    res += "try{\n";
    res += "conn.setAutoCommit(false);\n";
    TableComponentVisitor vis = new CreateVisitor("conn",
        dialectVariableName);
    persistenceTree.accept(vis);
    res += vis.getResult();
    // Under JDBC, turning autocommit back on commits the open transaction, so this line is what
    // commits the create statements.
    res += "conn.setAutoCommit(true);\n";
    res += "}catch(Exception e){\n"
        + "try{\n"
        + "System.out.println(\"Create-problem near "
        + fullPrincipalClassName + "!\");\n"
        + "e.printStackTrace();\n"
        + "if(stmt!=null) stmt.close();\n"
        + "conn.rollback();\n"
        + "conn.setAutoCommit(true);\n"
        + "}catch(SQLException s){\n"
        + "s.printStackTrace();\n"
        + "}\n"
        + "}\n";
    return res;
  }

  public String getDropStatement(String dialectVariableName) {
    String res = "";
    // Same transaction wrapper as getCreateStatement, with DropVisitor output and a drop-specific
    // error message.
    res += "try{\n";
    res += "conn.setAutoCommit(false);\n";
    TableComponentVisitor vis = new DropVisitor("conn",
        dialectVariableName);
    persistenceTree.accept(vis);
    res += vis.getResult();
    res += "conn.setAutoCommit(true);\n";
    res += "}catch(Exception e){\n"
        + "try{\n"
        + "System.out.println(\"Drop-problem near "
        + fullPrincipalClassName + "!\");\n"
        + "e.printStackTrace();\n"
        + "if(stmt!=null) stmt.close();\n"
        + "conn.rollback();\n"
        + "conn.setAutoCommit(true);\n"
        + "}catch(SQLException s){\n"
        + "s.printStackTrace();\n"
        + "}\n"
        + "}\n";
    return res;
  }

  public static void createScript() {
    script.generate();
  }

  public void addToScript() {
    // Both calls pass the same literal as the dialect variable name, so create and drop code in
    // the script use one name.
    script.addCreate(getCreateStatement("_d_i_a_l_e_c_t_"));
    script.addDrop(getDropStatement("_d_i_a_l_e_c_t_"));
  }

  private String getQueryJoinStatement() {
    TableComponentVisitor vis =
        new QueryJoinVisitor(fullPrincipalClassName);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  private String getQueryRegisterStatement() {
    TableComponentVisitor vis =
        new QueryRegisterVisitor(fullPrincipalClassName);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  private String getQueryCompTypeStatement() {
    TableComponentVisitor vis =
        new QueryCompTypeVisitor(fullPrincipalClassName);
    persistenceTree.accept(vis);
    return vis.getResult();
  }

  public String getQueryStatements() {
    // The join, register and comp-type parts are joined in this order, with one newline between
    // each.
    return getQueryJoinStatement() + "\n" +
           getQueryRegisterStatement() + "\n" +
           getQueryCompTypeStatement();
  }
}
