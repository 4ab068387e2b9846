/*
 * Holds a postal address as street, city, zip and house number, with plain getters and setters
 * that store whatever they are given.
 */
package casestudy;

/**
 * Plain holder for a postal address.
 * @pversion major="58" minor="0"
 */
public class Address {

  /**
   * @persistent
   */
  private String street;
  /**
   * @persistent
   */
  private String city;
  /**
   * @persistent
   */
  private String zip;
  /**
   * @persistent
   */
  private int    number;

  /**
   * Starts the texts as empty strings and the number at 0, so no field is null until a setter puts
   * null in.
   */
  public Address() {
    street = "";
    city = "";
    zip = "";
    number = 0;
  }

  public String getCity() {
    return city;
  }

  public int getNumber() {
    return number;
  }

  public String getStreet() {
    return street;
  }

  public String getZip() {
    return zip;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }
}
