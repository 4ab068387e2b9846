package persistence.type;

import com.sun.jdori.common.query.MyQueryImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.jdo.Query;

import persistence.exceptions.DeleteException;
import persistence.exceptions.UpdateException;
import persistence.exceptions.WriteException;
import persistence.transaction.Transaction;
import persistence.transaction.TransactionImpl;

/**
 * Each of write, update and delete has a form without a Transaction and a form that takes one.
 */
public interface Persistent
{
	//Methods to make Persistent
	public void write() throws WriteException;
	public void update() throws UpdateException;
	public void delete() throws DeleteException;
	public void write(Transaction t) throws WriteException;
	public void update(Transaction t) throws UpdateException;
	public void delete(Transaction t) throws DeleteException;

	//Interne querymanager
	public static class QueryManager
	{
		public static Object read(ObjectID OID, boolean deep)
		{
			// The read advice of the class the OID names answers, or the cache; without them, null.
			return null;
		}

		/**
		 * Returns one element per OID, in iterator order, and an empty Vector for an empty
		 * collection. Each element is whatever the single-OID read returns, and a non-ObjectID
		 * element throws ClassCastException.
		 */
		public static Vector read(Collection OIDs, boolean deep)
		{
			Vector res = new Vector();
			Iterator it = OIDs.iterator();
			while(it.hasNext())
				res.add(read((ObjectID)it.next(), deep));
			return res;
		}
		
		// ------------------------------------------------------------
		
		public static Query newQuery()
		{
			// Every newQuery overload passes null as the first argument and forwards the rest
			// unchanged.
			return new MyQueryImpl(null);
		}
		
		public static Query newQuery(Class cls)
		{
			return new MyQueryImpl(null, cls);
		}
		
		public static Query newQuery(Class cls, Collection cln)
		{
			return new MyQueryImpl(null, cls, cln);
		}
		
		public static Query newQuery(Class cls, Collection cln, String filter)
		{
			return new MyQueryImpl(null, cls, cln, filter);
		}
		
		public static Query newQuery(Class cls, String filter)
		{
			return new MyQueryImpl(null, cls, filter);
		}
		
		// ------------------------------------------------------------
		
		public static Transaction newTransaction()
		{
			// Each call returns a new transaction whose ID is the current time in milliseconds, or
			// the ID before it plus one.
			return new TransactionImpl();
		}
		
		// ------------------------------------------------------------
				
		public static Object read(Transaction trans, ObjectID OID, boolean deep)
		{
			// transaction zou hier normaal gezien niets aan moeten veranderen
			// Transaction hoort exclusief te horen bij wijzigingen
			return read(OID, deep);
		}
	}
}
