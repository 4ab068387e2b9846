package persistence.exceptions;

/**
 * <b>ClassNotRegisteredException</b> extends superclass {@link AbstractPersistenceException AbstractPersistenceException}
 */
public class ClassNotRegisteredException extends AbstractPersistenceException {

	/**
	 * constructor gives message "ClassNotRegisteredException!"
	 */
	public ClassNotRegisteredException() {
		super("ClassNotRegisteredException!");
	}

	/**
	 * constructor gives message "ClassNotRegisteredException: " + info
	 * @param info message
	 */
	public ClassNotRegisteredException(String info) {
		// The info text follows a fixed prefix. A null info is appended as the text "null" rather
		// than throwing.
		super(new StringBuffer("ClassNotRegisteredException: ").append(info).toString());
	}
}
