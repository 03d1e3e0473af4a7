package result;

import com.android.ralletia.musicedit.AudioItem;

import java.util.ArrayList;

public class EditResult {
    public ArrayList<AudioItem> items;
}
