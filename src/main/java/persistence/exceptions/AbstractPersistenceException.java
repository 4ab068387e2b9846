package persistence.exceptions;

/**
 * <b>AbstractPersistenceException</b> extends superclass Exception, it is Abstract class for persistence exceptions.
 */
 abstract public class AbstractPersistenceException extends Exception {

	/**
	 * Declared abstract, so every instance thrown is one of the concrete subclasses, and callers
	 * can catch them all with one clause.
	 */
	public AbstractPersistenceException () {
		super();
	}

	public AbstractPersistenceException (String msg, Throwable cause) {
		super(msg, cause);
	}

	public AbstractPersistenceException(String msg) {
		super(msg);
	}
}
