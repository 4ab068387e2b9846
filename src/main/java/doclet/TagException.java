package doclet;

/**
 * Exception raised by the doclet.
 */
public class TagException extends Exception {

    /**
     * Creates the exception.
     * @param message an explaining string.
     */
    public TagException(String message) {
        // The message is kept and returned by getMessage().
        super(message);
    }
}
