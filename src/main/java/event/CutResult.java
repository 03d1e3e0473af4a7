package event;

import com.android.ralletia.musicedit.AudioItem;

import java.util.ArrayList;

public class CutResult {
    public ArrayList<AudioItem> items;
    public int position;
}
