/*
 * Keeps deep and shallow objects in two synchronized HashMaps keyed by ObjectID, so one OID can
 * have an entry in each. Reads and writes are also synchronized on the cache, which makes each
 * check-then-put atomic against other writers. The check methods and remove rely only on each
 * map's own lock, and remove clears the OID from both maps and logs it to standard output.
 */
package persistence.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import persistence.cache.exceptions.AlreadyInCacheException;
import persistence.cache.exceptions.NotInCacheException;
import persistence.type.ObjectID;

public class SimpleCache implements Cache
{
	private Map deepObjects;
	private Map shallowObjects;

	public SimpleCache()
	{
		deepObjects = Collections.synchronizedMap(new HashMap());
		shallowObjects = Collections.synchronizedMap(new HashMap());
	}

	public synchronized Object readDeep(ObjectID OID) throws NotInCacheException
	{
		Object res = deepObjects.get(OID);
		// A stored null counts as absent here, so writing null makes the key unreadable even
		// though checkForDeepOID still reports it.
		if (res == null)
		{
			throw new NotInCacheException("Requested deep object not in cache!");
		}
		return res;
	}

	public synchronized Object readShallow(ObjectID OID)
		throws NotInCacheException
	{
		Object res = shallowObjects.get(OID);
		if (res == null)
		{
			throw new NotInCacheException(
				"Requested shallow object not in cache!");
		}
		return res;
	}

	public synchronized void writeDeepToCache(ObjectID OID, Object ob)
		throws AlreadyInCacheException
	{
		if (deepObjects.containsKey(OID))
		{
			throw new AlreadyInCacheException("Deep object already in cache!");
		}
		else
		{
			deepObjects.put(OID, ob);
		}
	}

	public synchronized void writeShallowToCache(ObjectID OID, Object ob)
		throws AlreadyInCacheException
	{
		if (shallowObjects.containsKey(OID))
		{
			throw new AlreadyInCacheException(
				"Shallow object already in cache!");
		}
		else
		{
			shallowObjects.put(OID, ob);
		}
	}

	public boolean checkForDeepOID(ObjectID OID)
	{
		return deepObjects.containsKey(OID);
	}

	public boolean checkForShallowOID(ObjectID OID)
	{
		return shallowObjects.containsKey(OID);
	}

	public void remove(ObjectID OID)
	{
		System.out.println(new StringBuffer("removing ").append(OID).append(" ...").toString());
		deepObjects.remove(OID);
		shallowObjects.remove(OID);
	}

	public String toString()
	{
		return new StringBuffer("Shallow cache:\n").append(shallowObjects.toString()).append("\nDeep cache:\n").append(deepObjects.toString()).toString();
	}

}
