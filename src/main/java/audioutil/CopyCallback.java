package audioutil;

/**
 * Told when a file copy fails.
 */
public interface CopyCallback {
    void onCopyFailed();
}
