/*
 * Base media entry whose name and path default to empty. The Uri and ScanNode are transient, so
 * serialization leaves them out.
 */
package app.audio.edit;

import android.net.Uri;

import storage.ScanNode;

public class MediaItemBase {
    public String displayName = "";
    public String path = "";
    public long dateAdded;
    public long dateModified;
    public boolean selected;
    public transient Uri contentUri;
    public transient ScanNode fileNode;
}
