/*
 * Holds one public Uri field that callers may read or replace.
 */
package app.audio.edit;

import android.net.Uri;

public final class UriHolder {
    public Uri uri;
}
