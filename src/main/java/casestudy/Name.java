package casestudy;

/**
 * Plain holder for a person's name.
 * @pversion major="1" minor="0"
 */
public class Name {

  /**
   * @persistent size="20"
   */
  private String firstName;
  /**
   * @persistent size="30"
   */
  private String lastName;

  public Name() {
    firstName = "";
    lastName = "";
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }
}
