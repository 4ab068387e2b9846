package belretec;

import java.util.HashSet;

public class Project {

  private String name;
  /**
   * Kept as an int. Main's filter compares it against 10000000.
   */
  private int budget;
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
