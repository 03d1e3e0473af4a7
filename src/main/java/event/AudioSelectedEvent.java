package event;

import com.android.ralletia.musicedit.AudioItem;

import java.util.ArrayList;

public class AudioSelectedEvent {
    public ArrayList<AudioItem> audioItems = new ArrayList<>();
}
