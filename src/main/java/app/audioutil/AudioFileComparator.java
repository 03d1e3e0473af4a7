/*
 * Orders LocalAudioFile items newest first by modified time, or File objects by name in reverse; a
 * single class serves both, and its int mode picks the rule on each compare call.
 */
package app.audioutil;

import app.audio.edit.MediaItemBase;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

import java.io.File;
import java.util.Comparator;

public final class AudioFileComparator implements Comparator {

    public static final AudioFileComparator byModifiedTimeDesc = new AudioFileComparator(0);

    public static final AudioFileComparator byNameDesc = new AudioFileComparator(1);

    // 0: LocalAudioFile按修改时间倒序，其他: File按文件名倒序
    public final int mode;

    public AudioFileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o0, Object o1) {
        switch (mode) {
            case 0: {
                MediaItemBase item0 = (LocalAudioFile) o0;
                MediaItemBase item1 = (LocalAudioFile) o1;
                // Nulls sort last: a null first item gives -1, which the negation turns into 1;
                // the negated Long.compare puts the larger dateModified first.
                return -(item0 == null && item1 == null ? 0 :
                        item0 == null ? -1 :
                                item1 == null ? 1 :
                                        Long.compare(item0.dateModified, item1.dateModified));
            }

            default: {
                File file0 = (File) o0;
                File file1 = (File) o1;
                // Comparing file1 to file0 reverses the String order, so "b.mp3" comes before
                // "a.mp3".
                return file1.getName().compareTo(file0.getName());
            }
        }
    }
}
