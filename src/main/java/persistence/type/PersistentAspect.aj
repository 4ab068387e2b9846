package persistence.type;

import persistence.cache.Cache;
import persistence.cache.SimpleCache;
import persistence.cache.exceptions.AlreadyInCacheException;
import persistence.cache.exceptions.NotInCacheException;
import persistence.exceptions.DeleteException;
import persistence.exceptions.UpdateException;
import persistence.exceptions.WriteException;
import persistence.transaction.Transaction;

/**
 * Gives every Persistent object its ObjectID and the bodies of its methods; the generated aspects
 * write, update, delete and read its rows after these bodies. Reads go through the cache first.
 */
public aspect PersistentAspect
{
	declare precedence: PersistentAspect, *;

	private static Cache cache = new SimpleCache();

	/**
	 * The cache answers for an object it holds at that level (deep or shallow), and keeps what is
	 * read. A persistent child reading its inherited row (current class not the object's class)
	 * goes past it.
	 */
	Object around(ObjectID OID, boolean deep): execution(public static Object Persistent.QueryManager.read(ObjectID, boolean))
		&& args(OID, deep) && if(OID.getCClass().equals(OID.getAClass()))
	{
		try
		{
			return deep ? cache.readDeep(OID) : cache.readShallow(OID);
		}
		catch(NotInCacheException e)
		{
		}
		Object res = proceed(OID, deep);
		if(res != null)
		{
			try
			{
				if(deep)
					cache.writeDeepToCache(OID, res);
				else
					cache.writeShallowToCache(OID, res);
			}
			catch(AlreadyInCacheException e)
			{
			}
		}
		return res;
	}

	after(Persistent obj) returning: this(obj) && (execution(public void Persistent.update()) || execution(public void Persistent.delete()))
	{
		cache.remove(obj.getOID());
	}

	private ObjectID Persistent.OID = null;

	public ObjectID Persistent.getOID()
	{
		return OID;
	}

	public void Persistent.setOID(ObjectID OID)
	{
		this.OID = OID;
	}

	/**
	 * An object without an ObjectID gets a new one before its rows are inserted.
	 */
	public void Persistent.write() throws WriteException
	{
		if(OID == null)
			OID = new ObjectIDFactory().getObjectID(this);
	}

	public void Persistent.update() throws UpdateException
	{
	}

	public void Persistent.delete() throws DeleteException
	{
	}

	public void Persistent.write(Transaction t) throws WriteException
	{
		write();
	}

	public void Persistent.update(Transaction t) throws UpdateException
	{
		update();
	}

	public void Persistent.delete(Transaction t) throws DeleteException
	{
		delete();
	}
}
