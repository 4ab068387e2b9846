package persistence.exceptions;

/**
 * <b>MissingContentTagException</b> extends superclass {@link AbstractPersistenceException AbstractPersistenceException}
 */
public class MissingContentTagException extends AbstractPersistenceException {

	/**
	 * constructor gives message "MissingContentTagException!"
	 */
	public MissingContentTagException() {
		super("MissingContentTagException!");
	}

	/**
	 * constructor gives message "MissingContentTagException: " + info
	 * @param info message
	 */
	public MissingContentTagException(String info) {
		// The info text follows a fixed prefix. A null info is appended as the text "null" rather
		// than throwing.
		super(new StringBuffer("MissingContentTagException: ").append(info).toString());
	}
}
