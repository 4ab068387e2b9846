/*
 * Declares the operations a transaction offers: an ID, start, commit, rollback and an active
 * check.
 */
package persistence.transaction;

public interface Transaction
{
	public String getTransactionID();
	public void commit();
	public void start();
	public void rollback();
	public boolean isActive();
}
