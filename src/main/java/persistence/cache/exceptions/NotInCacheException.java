/*
 * Signals a read of an ObjectID with no entry in the requested tier; every constructor passes
 * through to CacheException.
 */
package persistence.cache.exceptions;

public class NotInCacheException extends CacheException
{
	
	public NotInCacheException()
	{
		super();
	}

	public NotInCacheException(String message)
	{
		super(message);
	}

	public NotInCacheException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
