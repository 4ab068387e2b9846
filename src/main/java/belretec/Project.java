package belretec;

import java.util.HashSet;

/**
 * @pversion major="1" minor="0"
 */
public class Project {

  /**
   * @persistent
   */
  private String name;
  /**
   * Kept as an int. Main's filter compares it against 10000000.
   * @persistent
   * @accessor
   */
  private int budget;
  /**
   * @persistent
   * @content compType="belretec.Employee"
   */
  private HashSet members;

  public Project() {
    name = "";
    budget = 0;
    members = null;
  }

  public int getBudget() {
    return budget;
  }

  public java.util.HashSet getMembers() {
    return members;
  }

  public String getName() {
    return name;
  }

  public void setBudget(int budget) {
    this.budget = budget;
  }

  public void setMembers(java.util.HashSet members) {
    this.members = members;
  }

  public void setName(String name) {
    this.name = name;
  }
}
