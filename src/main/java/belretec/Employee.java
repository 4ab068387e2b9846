package belretec;

import java.util.HashSet;

/**
 * Plain holder for an employee, used as the candidate class of the query in Main.
 * @pversion major="1" minor="0"
 */
public class Employee {

  /**
   * @persistent
   */
  private long empid;
  /**
   * @persistent
   */
  private String firstname;
  /**
   * @persistent
   */
  private String lastname;
  /**
   * @persistent
   * @accessor
   */
  private Address address;
  /**
   * Birth and hire dates are kept as plain strings and are never parsed or checked here; both stay
   * null until set.
   * @persistent
   */
  private String birthdate;
  /**
   * @persistent
   */
  private String hiredate;
  /**
   * @persistent
   * @accessor
   */
  private float salary;
  /**
   * @persistent
   * @accessor
   */
  private Department department;
  /**
   * May be null when no manager is set.
   * @persistent
   */
  private Employee manager;
  /**
   * @persistent
   * @accessor
   * @content compType="belretec.Project"
   */
  private HashSet projects;

  public Employee() {
    empid = 0;
    firstname = "";
    lastname = "";
    address = null;
    birthdate = null;
    hiredate = null;
    salary = 0;
    department = null;
    manager = null;
    projects = null;
  }

  public Address getAddress() {
    return address;
  }

  public String getBirthdate() {
    return birthdate;
  }

  public Department getDepartment() {
    return department;
  }

  public long getEmpid() {
    return empid;
  }

  public String getFirstname() {
    return firstname;
  }

  public String getHiredate() {
    return hiredate;
  }

  public String getLastname() {
    return lastname;
  }

  public Employee getManager() {
    return manager;
  }

  /**
   * Returns the stored set itself. Main's query filter walks it with projects.contains(proj).
   */
  public java.util.HashSet getProjects() {
    return projects;
  }

  public float getSalary() {
    return salary;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public void setBirthdate(String birthdate) {
    this.birthdate = birthdate;
  }

  public void setDepartment(Department department) {
    this.department = department;
  }

  public void setEmpid(long empid) {
    this.empid = empid;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setHiredate(String hiredate) {
    this.hiredate = hiredate;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public void setManager(Employee manager) {
    this.manager = manager;
  }

  public void setProjects(java.util.HashSet projects) {
    this.projects = projects;
  }

  public void setSalary(float salary) {
    this.salary = salary;
  }
}
