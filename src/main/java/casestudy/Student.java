/*
 * Holds a student's id with references to a name, an address, a year of study and a major. The
 * constructor leaves all four references null and the id empty, and the setters store what they
 * get.
 */
package casestudy;

/**
 * Plain holder for a student; the references stay null until set.
 * @pversion major="1" minor="0"
 */
public class Student {

  /**
   * @persistent contained="uni"
   */
  private Name       name;
  /**
   * @persistent size="8"
   */
  private String     studentID;
  /**
   * @persistent
   */
  private Curriculum yearOfStudy;
  /**
   * @persistent contained="uni"
   */
  private Address    adres;
  /**
   * @persistent
   */
  private Major      programOfStudy;

  /**
   * Callers of the name, address, year and program getters must allow for null until the matching
   * setter has been called.
   */
  public Student() {
    name = null;
    studentID = "";
    yearOfStudy = null;
    adres = null;
    programOfStudy = null;
  }

  public Address getAdres() {
    return adres;
  }

  public Name getName() {
    return name;
  }

  public Major getProgramOfStudy() {
    return programOfStudy;
  }

  public String getStudentID() {
    return studentID;
  }

  public Curriculum getYearOfStudy() {
    return yearOfStudy;
  }

  public void setAdres(Address adres) {
    this.adres = adres;
  }

  public void setName(Name name) {
    this.name = name;
  }

  public void setProgramOfStudy(Major programOfStudy) {
    this.programOfStudy = programOfStudy;
  }

  public void setStudentID(String studentID) {
    this.studentID = studentID;
  }

  public void setYearOfStudy(Curriculum yearOfStudy) {
    this.yearOfStudy = yearOfStudy;
  }
}
