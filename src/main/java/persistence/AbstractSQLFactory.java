/*
 * Declares the operations that turn a parsed persistence description into generated code text, and
 * holds one registry of parsed trees shared by all implementers. The registry maps each class name
 * to a TreeMap keyed by TreeInfo, so one class can keep several major/minor versions side by side,
 * sorted by version. Implementers register a tree after parsing, and readers ask either for all
 * versions of one class or for the newest tree of every class.
 */
package persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Node;

import persistence.exceptions.ClassNotRegisteredException;
import persistence.exceptions.CompTypeRequiredException;
import persistence.exceptions.MissingContentTagException;
import persistence.table.TableComponent;

public abstract interface AbstractSQLFactory {

  public abstract String getInsertStatement();
  public abstract String getUpdateStatement();
  public abstract String getDeleteStatement();
  public abstract String getCreateStatement(String dialectVariableName);
  public abstract String getDropStatement(String dialectVariableName);
  public abstract void   setCurrentNodeList(Node node, String fullPrincipalClassName)
                                                 throws CompTypeRequiredException,
                                                        MissingContentTagException;
  public abstract void   addToScript();
  public abstract String getReadStatement();
  public abstract String getQueryStatements();

  /**
   * Interface fields are implicitly static and final, so every implementer shares this one
   * registry.
   */
  public static final Registry registry = new Registry();

  public static class Registry {

    /**
     * class name -> Map: TreeInfo(major, minor) -> TableComponent
     */
    private Map parsedPersistenceTrees;

    public Registry(){
      parsedPersistenceTrees = new HashMap();
    }

    public Map getPersistenceTree(String fullPersistentClassName)
    throws ClassNotRegisteredException
    {
      if(parsedPersistenceTrees.containsKey(fullPersistentClassName))
        return (Map)parsedPersistenceTrees.get(fullPersistentClassName);
      else throw new ClassNotRegisteredException();
    }

    /**
     * Returns one TableComponent per registered class, in the HashMap's unspecified class order.
     */
    public ArrayList getLatestPersistenceTrees() {
      ArrayList res = new ArrayList();
      // the last entry of each version map is the highest major/minor version
      Iterator it = parsedPersistenceTrees.entrySet().iterator();
      while(it.hasNext()){
        Map tmp = (Map) ((Map.Entry) it.next()).getValue();
        Iterator ot = tmp.entrySet().iterator();
        Map.Entry tmp2 = null;
        // Walks to the end of the TreeMap; with versions 1.0, 1.2 and 2.0 registered, tmp2 ends on
        // 2.0.
        while(ot.hasNext()){
          tmp2 = (Map.Entry) ot.next();
        }
        res.add(tmp2.getValue());
      }
        return res;
    }

    public void addPersistenceTree(String fullPersistentClassName,
                                   TableComponent tComponent) {
      Map tree = null;
      try {
        // Reusing the existing version map keeps earlier versions; removing it and putting it back
        // leaves the same map under the same key.
        tree = getPersistenceTree(fullPersistentClassName);
        removePersistenceTree(fullPersistentClassName);
      }
      catch(ClassNotRegisteredException e) {
        tree = new TreeMap();
      }
      // Version numbers come from the tree's major and minor properties; parseInt throws
      // NumberFormatException if either is not an integer.
      TreeInfo info = new TreeInfo(fullPersistentClassName,
                                   Integer.parseInt(tComponent.getProperty("major")),
                                   Integer.parseInt(tComponent.getProperty("minor")));
      // A TreeMap treats keys whose compareTo is zero as equal, so registering the same major and
      // minor again replaces the older tree.
      tree.put(info, tComponent);
      parsedPersistenceTrees.put(fullPersistentClassName, tree);
    }

    public void removePersistenceTree(String fullPersistentClassName)
    {
      parsedPersistenceTrees.remove(fullPersistentClassName);
    }
  }

  public static class TreeInfo implements Comparable {

    private String typeName;
    private int major;
    private int minor;

    public TreeInfo(String typeName, int major, int minor) {
      this.typeName = typeName;
      this.major = major;
      this.minor = minor;
    }
    public int getMajor() {return major;}
    public int getMinor() {return minor;}
    public String getTypeName() {return typeName;}
    public void setMajor(int major) {this.major = major;}
    public void setMinor(int minor) {this.minor = minor;}
    public void setTypeName(String typeName) {this.typeName = typeName;}

    public boolean equals(Object obj) {
      TreeInfo other = (TreeInfo)obj;
      if((typeName.equals(other.typeName))&&
         (minor==other.minor)&&(major==other.major))
        return true;
      return false;
    }

    public int compareTo(Object o) {
      TreeInfo other = (TreeInfo)o;
      // Type names compare in reverse order, but inside one registry entry all keys share the
      // class name, so only the version branch decides there.
      int typeCompare = other.typeName.compareTo(typeName);
      if(typeCompare==0){
        // Same major orders by minor, otherwise by major, both ascending, so 1.9 sorts before 2.0.
        if(other.major==major)
          return minor-other.minor;
        else return major-other.major;
      }
      else return typeCompare;
    }
  }
}
