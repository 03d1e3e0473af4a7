package errors;

/**
 * Reported when the engine refuses a save parameter; the message is the parameter's JSON.
 */
public class SaveParamException extends Exception {
    public SaveParamException(String message) {
        super(message);
    }
}
