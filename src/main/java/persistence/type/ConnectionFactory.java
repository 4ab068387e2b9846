/*
 * Loads database settings from a properties file once per process and keeps them in a static
 * field. It opens connections by handing those settings to DatabaseConnection, and closes them on
 * request.
 */
package persistence.type;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import persistence.DatabaseConnection;

/**
 * Hands out connections to the database that ./db.properties names.
 */
public class ConnectionFactory
{
	private static Properties props;

	public ConnectionFactory()
	{
	}

	/**
	 * The settings of ./db.properties, read once.
	 */
	public static synchronized Properties getProperties()
	{ 
		// The method is synchronized, so two threads calling first at once cannot both load the
		// file.
		if(props == null)
		{
			Properties tmp = new Properties();
			try
			{
				InputStream in = new BufferedInputStream(new FileInputStream("./db.properties"));
				tmp.load(in);
				in.close();
			}
			catch(IOException e)
			{
				throw new RuntimeException("Could not read ./db.properties", e);
			}
			// The cache is set only after a load succeeds, so after a failed read the next call
			// tries the file again.
			props = tmp;
		}
		return props;
	}
	
	public Connection getConnection()
	{ 
		try
		{
			return new DatabaseConnection(getProperties()).getConn();
		}
		catch(ClassNotFoundException | SQLException e)
		{
			// Checked driver and SQL failures are rethrown unchecked, so callers must not expect
			// null on failure.
			throw new RuntimeException("No connection to the database", e);
		}
	}

	public void closeConnection(Connection aConnection)
	{ 
		try
		{
			aConnection.close();
		}
		catch(SQLException e)
		{
			// A failed close is printed and swallowed, so the caller goes on as if it had closed.
			e.printStackTrace();
		}
	}
}
