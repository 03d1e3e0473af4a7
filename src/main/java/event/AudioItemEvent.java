package event;

import com.android.ralletia.musicedit.AudioItem;

public class AudioItemEvent {
    public AudioItem item;
}
