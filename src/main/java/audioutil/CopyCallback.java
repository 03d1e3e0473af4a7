package audioutil;

/**
 * Told when copying a picked file into the app's storage fails.
 */
public interface CopyCallback {
    void onCopyFailed();
}
