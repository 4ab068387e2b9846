package persistence.transaction;

import java.util.Date;

public class TransactionImpl implements Transaction
{
	private long id;
	private static long lastID = 0;
	
	public TransactionImpl()
	{
		// The ID is the creation time in milliseconds, or one more than the last ID given when
		// that is not earlier, so transactions made in the same millisecond get IDs of their own.
		synchronized(TransactionImpl.class)
		{
			id = lastID = Math.max(new Date().getTime(), lastID + 1);
		}
	}
	
	public String getTransactionID()
	{
		return String.valueOf(id);
	}

	public void commit(){}
	public void start(){}
	public void rollback(){}
	public boolean isActive(){return false;}
}
