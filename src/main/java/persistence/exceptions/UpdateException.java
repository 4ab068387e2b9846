package persistence.exceptions;

/**
 * <b>UpdateException</b> extends superclass {@link AbstractPersistenceException AbstractPersistenceException}
 */
public class UpdateException extends AbstractPersistenceException {

	/**
	 * Leaves the message and cause unset, so getMessage() returns null.
	 */
	public UpdateException() {
	}

	/**
	 * constructor gives message "Fout bij updaten van object " + key + "!"
	 * @param key identifier of the object
	 * @param cause underlying cause
	 */
	public UpdateException(String key, Throwable cause) {
		// The cause is kept for getCause() and stack traces. A null key shows up as "null" inside
		// the message.
		super (new StringBuffer("Fout bij updaten van object ").append(key).append("!").toString(), cause);
	}

	/**
	 * constructor gives message "Fout bij updaten van object " + key + "!"
	 * @param key identifier of the object
	 */
	public UpdateException(String key) {
		super (new StringBuffer("Fout bij updaten van object ").append(key).append("!").toString());
	}
}
