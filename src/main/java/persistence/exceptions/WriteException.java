package persistence.exceptions;

/**
 * <b>WriteException</b> extends superclass {@link AbstractPersistenceException AbstractPersistenceException}
 */
public class WriteException extends AbstractPersistenceException {

	/**
	 * Leaves the message and cause unset, so getMessage() returns null.
	 */
	public WriteException() {
	}

	/**
	 * constructor gives message "Fout bij wegschrijven van object " + key + "!"
	 * @param key identifier of the object
	 * @param cause underlying cause
	 */
	public WriteException(String key, Throwable cause) {
		// The cause is kept for getCause() and stack traces. The text matches DeleteException, so
		// catch by type rather than by message.
		super (new StringBuffer("Fout bij wegschrijven van object ").append(key).append("!").toString(), cause);
	}

	/**
	 * constructor gives message "Fout bij wegschrijven van object " + key + "!"
	 * @param key identifier of the object
	 */
	public WriteException(String key) {
		super (new StringBuffer("Fout bij wegschrijven van object ").append(key).append("!").toString());
	}
}
