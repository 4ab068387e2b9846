package persistence.type;

import java.sql.Connection;
import java.util.Properties;

/**
 * Every constructor and method throws an Error, so no instance is created and no call returns.
 */
public class ConnectionFactory
{
	private static Properties props;

	public ConnectionFactory()
	{
		throw new Error("Unresolved compilation problems: \n\taspect cannot be resolved (or is not a valid type) for the field ConnectionFactory.LimitUse\n\tSyntax error on token \"{\", \";\", \",\" expected\n\tSyntax error on token \":\", \";\" expected\n");
	}

	public static Properties getProperties()
	{ 
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Connection getConnection()
	{ 
		throw new Error("Unresolved compilation problem: \n");
	}

	public void closeConnection(Connection aConnection)
	{ 
		throw new Error("Unresolved compilation problem: \n");
	}
}
