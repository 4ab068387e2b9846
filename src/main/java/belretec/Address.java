/*
 * Holds the four text parts of an employee's address. The constructor starts each part as an empty
 * string, and the getters and setters read and replace the parts with no checks.
 */
package belretec;

/**
 * Plain holder for an employee's address.
 * @pversion major="1" minor="0"
 */
public class Address {

  /**
   * @persistent
   * @accessor
   */
  private String street;
  /**
   * @persistent
   */
  private String city;
  /**
   * @persistent
   */
  private String state;
  /**
   * @persistent
   */
  private String zipcode;

  /**
   * Empty strings rather than null, so a fresh address reads without null checks until a setter
   * stores null.
   */
  public Address() {
    street = "";
    city = "";
    state = "";
    zipcode = "";
  }

  public String getCity() {
    return city;
  }

  public String getState() {
    return state;
  }

  public String getStreet() {
    return street;
  }

  public String getZipcode() {
    return zipcode;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setZipcode(String zipcode) {
    this.zipcode = zipcode;
  }
}
