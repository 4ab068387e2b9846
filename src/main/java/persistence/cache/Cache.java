/*
 * Contract for a cache keyed by ObjectID with separate deep and shallow entries. Reading a missing
 * entry throws NotInCacheException, writing one already present throws AlreadyInCacheException,
 * and the check methods let callers test first.
 */
package persistence.cache;

import persistence.cache.exceptions.AlreadyInCacheException;
import persistence.cache.exceptions.NotInCacheException;
import persistence.type.ObjectID;

public interface Cache
{

	public Object readDeep(ObjectID OID) throws NotInCacheException;

	public Object readShallow(ObjectID OID) throws NotInCacheException;

	public void writeDeepToCache(ObjectID OID, Object ob)
		throws AlreadyInCacheException;

	public void writeShallowToCache(ObjectID OID, Object ob)
		throws AlreadyInCacheException;

	public void remove(ObjectID OID);

	public boolean checkForDeepOID(ObjectID OID);

	public boolean checkForShallowOID(ObjectID OID);
	
	public String toString();

}
