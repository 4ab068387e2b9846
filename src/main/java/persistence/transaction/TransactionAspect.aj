package persistence.transaction;

import java.sql.Connection;
import java.sql.SQLException;

import persistence.type.ConnectionFactory;
import persistence.type.Persistent;

/**
 * A started transaction holds one connection without auto-commit. write(t), update(t) and
 * delete(t) run their statements on it, so they take effect at commit and not at all after
 * rollback.
 */
public aspect TransactionAspect
{
	private Connection TransactionImpl.connection = null;

	/**
	 * The transaction of the write, update or delete that runs in this thread.
	 */
	private static ThreadLocal current = new ThreadLocal();

	after(TransactionImpl t) returning: this(t) && execution(public void TransactionImpl.start())
	{
		t.connection = new ConnectionFactory().getConnection();
		try
		{
			t.connection.setAutoCommit(false);
		}
		catch(SQLException e)
		{
			throw new RuntimeException("Could not start transaction " + t.getTransactionID(), e);
		}
	}

	after(TransactionImpl t) returning: this(t) && (execution(public void TransactionImpl.commit()) || execution(public void TransactionImpl.rollback()))
	{
		if(t.connection == null)
			return;
		try
		{
			if(thisJoinPoint.getSignature().getName().equals("commit"))
				t.connection.commit();
			else
				t.connection.rollback();
			t.connection.close();
		}
		catch(SQLException e)
		{
			throw new RuntimeException("Could not end transaction " + t.getTransactionID(), e);
		}
		finally
		{
			t.connection = null;
		}
	}

	boolean around(TransactionImpl t): this(t) && execution(public boolean TransactionImpl.isActive())
	{
		return t.connection != null;
	}

	Object around(Transaction t): args(t) && (execution(public void Persistent.write(Transaction))
		|| execution(public void Persistent.update(Transaction)) || execution(public void Persistent.delete(Transaction)))
	{
		Object previous = current.get();
		current.set(t);
		try
		{
			return proceed(t);
		}
		finally
		{
			current.set(previous);
		}
	}

	Connection around(): call(public Connection ConnectionFactory.getConnection()) && !within(TransactionAspect)
	{
		Connection connection = connectionOf(current.get());
		return connection != null ? connection : proceed();
	}

	void around(Connection c): call(public void ConnectionFactory.closeConnection(Connection)) && args(c)
	{
		if(c != connectionOf(current.get()))
			proceed(c);
	}

	private static Connection connectionOf(Object t)
	{
		return t instanceof TransactionImpl ? ((TransactionImpl)t).connection : null;
	}
}
