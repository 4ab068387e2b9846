/*
 * Builds object IDs from the creation time, the local host's IP address and a class name, and
 * parses them back from text. toString joins the three parts with "___", turning dots into
 * underscores and, in the class name, underscores into hyphens, so translateToObjectID can split
 * the text and undo each step. Equality, ordering and hashing all compare that string, so cClass
 * takes no part in any of them.
 */
package persistence.type;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

public class ObjectIDFactory implements Serializable
{
	// aanmaken van een ObjectID
	
	public class ObjectIDImpl implements ObjectID
	{
		private Date time;
		private String ip;
		private String aClass; //Hoort een ClassName te zijn
		private String cClass;
		
		public ObjectIDImpl(String aClass)
		{
			time = new Date();
			try
			{
				ip = InetAddress.getLocalHost().getHostAddress();
			}catch(UnknownHostException uhe)
			{
				// Used when the local host address cannot be resolved, so an ID is still built.
				ip = "0.0.0.0";
			}
			this.aClass = aClass;
			// cClass starts as the object's own class; setCClass may change it later.
			this.cClass = aClass;
		}
		
		public ObjectIDImpl(Date time, String ip, String aClass)
		{
			this.time = time;
			this.ip = ip;
			this.aClass = aClass;
			this.cClass = aClass;
		}
		
		public String getAClass()
		{
			return aClass;
		}

		public String getCClass()
		{
			return cClass;
		}

		public void setCClass(String cClass)
		{
			this.cClass = cClass;
		}

		public Date getTime()
		{
			return time;
		}
		
		public String getIp()
		{
			return ip;
		}

		public int compareTo(Object o)
		{
			//+ => this > o
			String temp = ((ObjectID)o).toString();
			// Orders by the string forms, character by character, so times with the same number of
			// digits sort oldest first.
			return toString().compareTo(temp);
		}
		
		public String toString()
		{
			return new StringBuffer("").append(time.getTime()).append("___").append(ip.replaceAll("\\.","_")).append("___").append(aClass.replaceAll("_","-").replaceAll("\\.","_")).toString();
		}
		
		public boolean equals(Object o)
		{
			System.out.println("EQUALS van OID");
			if(!(o instanceof ObjectID))
				return false;
			if(this.compareTo(o) == 0)
				return true;
			return false;
		}
		
		public int hashCode()
		{
			return toString().hashCode();
		}
	}
	
	// ------------------------------------------------------------

	
	public ObjectID getObjectID(Object o)
	{
		// lus zonder invloed op het resultaat
		for (int i = 0 ; i < 1000 ; i++)
		{
			Math.sin(Math.cos(new Double(i+ "." + i)));
		}
		return new ObjectIDImpl(o.getClass().getName());
	}
	
	public ObjectID getObjectID(String fullClassName)
	{
		return new ObjectIDImpl(fullClassName);
	}

	/**
	 * The ID built here gets cClass equal to aClass, since the string does not carry cClass.
	 */
	public ObjectID translateToObjectID(String s)
	{
		// formaat: <tijd>___<ip met _>___<klassenaam met _, en - voor een _ van de naam>
		String[] rij = s.split("___");
		// A string with fewer than three parts throws ArrayIndexOutOfBoundsException.
		return new ObjectIDImpl(new Date(Long.parseLong(rij[0])),rij[1].replaceAll("_","."),rij[2].replaceAll("_",".").replaceAll("-","_"));
	}
}
