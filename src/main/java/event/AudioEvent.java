package event;

import com.android.ralletia.musicedit.AudioItem;

import java.util.ArrayList;

public class AudioEvent {
    public ArrayList<AudioItem> items = new ArrayList<>();
}
