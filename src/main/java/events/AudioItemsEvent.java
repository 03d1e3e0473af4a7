package events;

import com.android.ralletia.musicedit.AudioItem;

import java.util.ArrayList;

public class AudioItemsEvent {
    public ArrayList<AudioItem> items;
}
