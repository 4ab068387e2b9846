package persistence.type;

import java.util.Date;

/**
 * Identifies a stored object by creation time, host IP and class name.
 */
public interface ObjectID extends Comparable
{
	public String getAClass();
	/**
	 * The class whose read advice reads the object next: the object's own class, or the superclass
	 * whose row a persistent child reads first.
	 */
	public String getCClass();
	public void setCClass(String cClass);
	public Date getTime();
	public String getIp();
	public String toString();
}
