/*
 * Tracks an edit's saved and modified flags, duration, title, output path and item.
 */
package app.audio.edit;

import com.android.ralletia.musicedit.AudioItem;

public final class EditState {
    public boolean saved;
    public boolean modified;
    public long duration;
    public String title = "";
    public String outputPath;
    public AudioItem item;
    /**
     * Starts at -1, the value isIndexUnset checks for.
     */
    public int index = -1;

    public final boolean isIndexUnset() {
        return this.index == -1;
    }
}
