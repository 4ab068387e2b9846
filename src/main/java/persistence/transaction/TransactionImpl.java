package persistence.transaction;

import java.util.Date;

public class TransactionImpl implements Transaction
{
	private long id;
	
	public TransactionImpl()
	{
		// The ID is the creation time in milliseconds, so transactions made in the same
		// millisecond share an ID.
		id = new Date().getTime();
	}
	
	public String getTransactionID()
	{
		return new StringBuffer(String.valueOf(id)).append("").toString();
	}

	public void commit(){}
	public void start(){}
	public void rollback(){}
	public boolean isActive(){return false;}
}
