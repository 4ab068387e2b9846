package persistence.cache.exceptions;

/**
 * Superclass of the exceptions the cache throws.
 */
public class CacheException extends Exception
{

	public CacheException()
	{
		super();
	}

	public CacheException(String message)
	{
		super(message);
	}

	public CacheException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
