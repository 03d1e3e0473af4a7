package app.ads;

/**
 * A failure that is reported to the crash reporter as a non-fatal, with its message.
 */
public final class ReportedException extends Exception {
    public ReportedException(String message) {
        super(message);
    }
}
