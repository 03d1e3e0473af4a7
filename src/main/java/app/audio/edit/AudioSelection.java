package app.audio.edit;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;

import java.util.ArrayList;
import java.util.List;

public final class AudioSelection {
    public final ArrayList items = new ArrayList<>();
    public boolean hasPending;
    public int startIndex, endIndex;
    /**
     * Returns null when nothing is selected, so callers must check.
     */
    public final AudioItem getFirstItem() {
        return items.isEmpty() ? null : (AudioItem) items.get(0);
    }
    /**
     * Both setters replace the whole selection and never append to it.
     */
    public final void setItem(AudioItem item)  { items.clear(); items.add(item); }
    public final void setItems(List<AudioItem> list)      { items.clear(); items.addAll(list); }
    public final boolean isEmpty()             { return items.isEmpty(); }
    public AudioSaveParam saveParam;
    public long lastModified;

    /**
     * The length of the saved output in microseconds.
     */
    public final long getTotalDuration() {
        return lastModified;
    }

    /**
     * How far the save has got, in microseconds of output, from the percent in startIndex.
     */
    public final long getCurrentPos() {
        return lastModified * startIndex / 100;
    }
}
