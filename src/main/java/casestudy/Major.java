package casestudy;

/**
 * Plain holder for a major: its id, department and faculty.
 * @pversion major="1" minor="0"
 */
public class Major {

  /**
   * @persistent size="8"
   */
  private String majorID;
  /**
   * @persistent
   */
  private String department;
  /**
   * @persistent
   */
  private String faculty;

  public Major() {
    majorID = "";
    department = "";
    faculty = "";
  }

  public String getDepartment() {
    return department;
  }

  public String getFaculty() {
    return faculty;
  }

  public String getMajorID() {
    return majorID;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  public void setFaculty(String faculty) {
    this.faculty = faculty;
  }

  public void setMajorID(String majorID) {
    this.majorID = majorID;
  }
}
