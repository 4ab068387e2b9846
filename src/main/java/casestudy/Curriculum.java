package casestudy;

import java.util.Collection;

/**
 * Plain holder for a curriculum: the courses of a year, with its high and low marks.
 * @pversion major="1" minor="0"
 */
public class Curriculum {

  /**
   * @persistent
   */
  private int        high;
  /**
   * @persistent
   */
  private int        low;
  /**
   * @persistent
   * @content compType="casestudy.Course"
   */
  private Collection courses;

  public Curriculum() {
    high = 0;
    low = 0;
    courses = null;
  }

  public Collection getCourses() {
    return courses;
  }

  public int getHigh() {
    return high;
  }

  public int getLow() {
    return low;
  }

  public void setCourses(Collection courses) {
    this.courses = courses;
  }

  public void setHigh(int high) {
    this.high = high;
  }

  public void setLow(int low) {
    this.low = low;
  }
}
