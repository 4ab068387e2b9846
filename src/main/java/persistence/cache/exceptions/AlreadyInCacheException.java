/*
 * Signals a write for an ObjectID already present in that cache tier; every constructor passes
 * through to CacheException.
 */
package persistence.cache.exceptions;

public class AlreadyInCacheException extends CacheException
{

	public AlreadyInCacheException()
	{
		super();
	}
	
	public AlreadyInCacheException(String message)
	{
		super(message);
	}

	public AlreadyInCacheException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
}
