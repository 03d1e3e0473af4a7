package storage;

import android.net.Uri;

/**
 * A file or folder met while scanning storage, either a plain file or a document of a granted
 * tree.
 */
public abstract class ScanNode {
    private final ScanNode parent;

    protected ScanNode(ScanNode parent) {
        this.parent = parent;
    }

    public ScanNode getParent() {
        return parent;
    }

    public abstract Uri getUri();

    public abstract String getName();

    /**
     * MIME type of a file, null for a folder or an unknown type.
     */
    public abstract String getType();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract long getLastModified();

    public abstract long getSize();

    public abstract boolean exists();

    public abstract ScanNode[] listFiles();

    public ScanNode[] listChildren() {
        return listFiles();
    }
}
