package app.adapter;

import android.content.Context;

import com.android.ralletia.musicedit.AudioItem;

import java.util.List;

/**
 * The clip strip of the split screen: each item's waveform, as wide as its cut at timeline scale.
 */
public final class SplitAdapter2 extends WaveformAdapter {

    public SplitAdapter2(Context context, List<AudioItem> items) {
        super(null, context, items);
    }
}
