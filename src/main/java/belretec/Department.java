package belretec;

import java.util.HashSet;

/**
 * Plain holder for a department; the employee and project sets stay null until a setter assigns
 * them.
 * @pversion major="1" minor="0"
 */
public class Department {

  /**
   * @persistent
   * @accessor
   */
  private long   deptid;
  /**
   * @persistent
   * @accessor
   */
  private String name;
  /**
   * @persistent
   * @content compType="belretec.Project"
   */
  private HashSet projects;
  /**
   * @persistent
   * @content compType="belretec.Employee"
   */
  private HashSet employees;

  public Department() {
    deptid = 0;
    name = "";
    employees = null;
    projects = null;
  }

  public long getDeptid() {
    return deptid;
  }

  /**
   * Returns the stored set itself, so changes by the caller affect this department.
   */
  public java.util.HashSet getEmployees() {
    return employees;
  }

  public String getName() {
    return name;
  }

  public java.util.HashSet getProjects() {
    return projects;
  }

  public void setDeptid(long deptid) {
    this.deptid = deptid;
  }

  public void setEmployees(java.util.HashSet employees) {
    this.employees = employees;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProjects(java.util.HashSet projects) {
    this.projects = projects;
  }
}
