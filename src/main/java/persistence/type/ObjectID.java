package persistence.type;

import java.util.Date;

/**
 * Identifies a stored object by creation time, host IP and class name.
 */
public interface ObjectID extends Comparable
{
	public String getAClass();
	public Date getTime();
	public String getIp();
	public String toString();
}
