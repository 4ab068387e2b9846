package casestudy;

/**
 * Plain holder for a person's name.
 */
public class Name {

  private String firstName;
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
