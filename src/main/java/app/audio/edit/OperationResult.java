/*
 * Records an operation's tag, message, cause and retry count, with success starting false.
 */
package app.audio.edit;

public final class OperationResult {
    public String tag;
    public String message;
    public Throwable cause;
    public int retryCount;
    public boolean success = false;
}
