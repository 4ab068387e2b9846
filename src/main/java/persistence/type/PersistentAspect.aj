package persistence.type;

import persistence.exceptions.DeleteException;
import persistence.exceptions.UpdateException;
import persistence.exceptions.WriteException;
import persistence.transaction.Transaction;

/**
 * Gives every Persistent object its ObjectID and the bodies of its methods; the generated aspects
 * write, update, delete and read its rows after these bodies.
 */
public aspect PersistentAspect
{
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
