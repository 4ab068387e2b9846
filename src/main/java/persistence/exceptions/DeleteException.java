package persistence.exceptions;

/**
 * <b>DeleteException</b> extends superclass {@link AbstractPersistenceException AbstractPersistenceException}
 */
public class DeleteException extends AbstractPersistenceException {

	/**
	 * Leaves the message and cause unset, so getMessage() returns null.
	 */
	public DeleteException() {
	}

	/**
	 * constructor gives message "Fout bij wegschrijven van object " + key + "!"
	 * @param key identifier of the object
	 * @param cause underlying cause
	 */
	public DeleteException(String key, Throwable cause) {
		// This builds the same message text as WriteException. Only the exception type tells a
		// delete failure apart from a write failure.
		super (new StringBuffer("Fout bij wegschrijven van object ").append(key).append("!").toString(), cause);
	}

	/**
	 * constructor gives message "Fout bij wegschrijven van object " + key + "!"
	 * @param key identifier of the object
	 */
	public DeleteException(String key) {
		super (new StringBuffer("Fout bij wegschrijven van object ").append(key).append("!").toString());
	}
}
