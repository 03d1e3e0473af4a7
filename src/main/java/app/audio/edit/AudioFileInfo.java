/*
 * Groups one audio file's display name and path, both empty by default, with its type, validity
 * flag, item and local file.
 */
package app.audio.edit;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

public final class AudioFileInfo {
    public String displayName = "";
    public String filePath = "";
    public int type;
    public boolean valid;
    public AudioItem item;
    public LocalAudioFile file;
}
