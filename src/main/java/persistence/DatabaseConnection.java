/*
 * Loads a JDBC driver class by name and opens one connection in the constructor, taking URL,
 * driver, user and password either as arguments or from properties; getConn hands out that same
 * connection, and the class has no method to close it.
 */
package persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DatabaseConnection {

  protected Connection conn;
  protected String driverClassName;
  protected String connectionURL;
  private String userName;
  private String passWord;

  public DatabaseConnection(String driverClassName, String connectionURL,
                            String userName, String passWord)
  throws ClassNotFoundException, SQLException
  {
    this.connectionURL = connectionURL;
    this.driverClassName = driverClassName;
    this.userName = userName;
    this.passWord = passWord;
    // Loading the driver class lets it register with DriverManager before getConnection looks up a
    // driver for the URL.
    Class.forName(this.driverClassName); 
    conn =  DriverManager.getConnection(this.connectionURL,
                                        this.userName,
                                        this.passWord);
  }

  public DatabaseConnection(Properties props)
  throws ClassNotFoundException, SQLException
  {
    // Reads the keys db.URL, db.driverClassName, db.user and db.passWord; a missing driver key
    // makes Class.forName throw NullPointerException.
    this.connectionURL = props.getProperty("db.URL");
    this.driverClassName = props.getProperty("db.driverClassName");
    this.userName = props.getProperty("db.user");
    this.passWord = props.getProperty("db.passWord");
    Class.forName(this.driverClassName);
    conn =  DriverManager.getConnection(this.connectionURL,
                                        this.userName,
                                        this.passWord);
  }
  
  public Connection getConn(){
    return conn;
  }
  
  public String getConnectionURL() {
    return connectionURL;
  }
  public String getDriverClassName() {
    return driverClassName;
  }
}
