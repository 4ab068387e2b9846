package casestudy;

import java.util.Collection;

/**
 * Plain holder for a course; prerequisites holds the courses that come before it, and stays null until set.
 * @pversion major="1" minor="0"
 */
public class Course {

  /**
   * @persistent size="6"
   */
  private String     courseID;
  /**
   * @persistent
   */
  private String     courseName;
  /**
   * @persistent
   */
  private int        courseWeight;
  /**
   * @persistent
   * @content compType="casestudy.Course"
   */
  private Collection prerequisites;

  public Course() {
    courseID = "";
    courseName = "";
    courseWeight = 0;
    prerequisites = null;
  }

  public String getCourseID() {
    return courseID;
  }

  public String getCourseName() {
    return courseName;
  }

  public int getCourseWeight() {
    return courseWeight;
  }

  public Collection getPrerequisites() {
    return prerequisites;
  }

  public void setCourseID(String courseID) {
    this.courseID = courseID;
  }

  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }

  public void setCourseWeight(int courseWeight) {
    this.courseWeight = courseWeight;
  }

  public void setPrerequisites(Collection prerequisites) {
    this.prerequisites = prerequisites;
  }
}
