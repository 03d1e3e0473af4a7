/*
 * Shows a multi-track mix as vertical rows. Each row holds a horizontal RecyclerView whose
 * WaveformAdapter draws one track's list of AudioItems. Bound track views and their adapters are
 * kept by row position, so scrolling one track scrolls all the others by the same offset, and
 * selecting a clip in one track clears the selection in the rest. The adapter listens to every
 * WaveformAdapter itself: it keeps the one selected clip, pauses playback through the callback and
 * then forwards the tap to its own listener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audioutil.DensityUtils;
import app.audioutil.ColorPalette;
import timeline.PlaybackListener;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.ui.AudioMultiMixFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import compat.ResourceUtil;

public final class MultiMixAdapter extends BaseListAdapter<List<AudioItem>> implements ItemActionListener {

    public PlaybackListener mixListener;
    /**
     * Both maps are keyed by row position. Entries are overwritten on rebind, and a rebound track
     * view is dropped from its old position in trackViews.
     */
    public final HashMap trackViews = new HashMap();
    public final HashMap trackAdapters = new HashMap();
    /**
     * One listener is shared by every track view. syncScroll removes it and re-adds it around
     * programmatic scrolls.
     */
    public final RecyclerView.OnScrollListener trackScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int state) {
            // State 0 is RecyclerView's idle state and 1 is dragging. A finished scroll reports
            // progress 0, and the start of a drag stops playback.
            if (state == 0) {
                PlaybackListener listener = mixListener;
                if (listener != null) {
                    listener.onProgress2(0L);
                }
            } else if (state == 1) {
                PlaybackListener listener = mixListener;
                if (listener != null) {
                    listener.onPlayStop();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // The other tracks are moved first. onPlayStart is then called on every scroll step,
            // not once per gesture.
            syncScroll(rv, dx, dy);
            PlaybackListener listener = mixListener;
            if (listener != null) {
                listener.onPlayStart();
            }
        }
    };

    /**
     * This must be an AudioMultiMixFragment, because onItemClick2 and clearSelection cast it to
     * that type.
     */
    public MixCallback callback;
    /**
     * The one clip selected across all tracks, compared by reference. It is null when nothing is
     * selected.
     */
    public AudioItem selectedItem;

    public MultiMixAdapter(Context context, List<List<AudioItem>> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_multi_mix, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        List<AudioItem> audios = getItem(position);
        int margin = DensityUtils.dp2px(context, 5.0F);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            // A view without params gets full width (-1 is MATCH_PARENT) and a height of 65 dp.
            layoutParams = new RecyclerView.LayoutParams(-1, DensityUtils.dp2px(context, 65.0F));
        }
        // The first row gets four gaps on top, 20 dp, while the other rows get 5 dp.
        if (position == 0) {
            layoutParams.setMargins(0, margin * 4, 0, 0);
        } else {
            layoutParams.setMargins(0, margin, 0, 0);
        }
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setBackgroundColor(ResourceUtil.getColor(context, R.color.gray_f1f1f1));
        if (holder instanceof TrackViewHolder) {
            TrackViewHolder viewHolder = (TrackViewHolder) holder;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            viewHolder.trackView.setLayoutManager(layoutManager);
            // Reuses the adapter object saved for this row position across rebinds, and only
            // replaces its items.
            WaveformAdapter adapter = (WaveformAdapter) trackAdapters.get(position);
            if (adapter == null) {
                adapter = new WaveformAdapter(viewHolder.trackView, context, audios);
            } else {
                adapter.setItems(audios);
            }
            // Removing at most one decoration before adding one keeps each track view at a single
            // spacing decoration when it is rebound.
            if (viewHolder.trackView.getItemDecorationCount() > 0) {
                viewHolder.trackView.removeItemDecorationAt(0);
            }

            SpacingDecoration divider = new SpacingDecoration(adapter);
            viewHolder.trackView.addItemDecoration(divider);
            adapter.heightRatio = 0.5F;
            adapter.backColor = ColorPalette.colorAt(position);
            adapter.listener = this;
            viewHolder.trackView.setAdapter(adapter);
            // Clearing first stops a recycled view from holding the shared listener twice, which
            // would mirror each of its scrolls twice.
            viewHolder.trackView.clearOnScrollListeners();
            viewHolder.trackView.addOnScrollListener(trackScrollListener);
            trackAdapters.put(position, adapter);
            // Without this, a recycled view could stay stored under its old position as well, and
            // syncScroll would scroll it more than once per step.
            trackViews.values().remove(viewHolder.trackView);
            trackViews.put(position, viewHolder.trackView);
        }

    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        if (!(adapter instanceof WaveformAdapter)) {
            return;
        }
        WaveformAdapter waveformAdapter = (WaveformAdapter) adapter;
        AudioItem item = waveformAdapter.getItem(position);
        // Tapping the selected clip again deselects everything; tapping any other clip selects
        // that clip.
        if (selectedItem == item) {
            waveformAdapter.setSelectedIndex(-1);
            clearSelection();
        } else {
            waveformAdapter.setSelectedIndex(position);
            selectedItem = item;
        }
        // This runs after both branches, so playback is paused and the clip actions are enabled
        // only while a valid clip is selected.
        MixCallback callback = MultiMixAdapter.this.callback;
        if (callback != null) {
            AudioItem item1 = MultiMixAdapter.this.selectedItem;
            AudioMultiMixFragment playback = (AudioMultiMixFragment) callback;
            playback.pauseAudio();
            playback.setAudioActionEnabled(item1 != null && item1.isValid());
        }

        // Clears the highlight in every other track, so only the tapped track shows a selection.
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>)trackViews.entrySet()) {
            if (((RecyclerView) entry.getValue()).getAdapter() == adapter) {
                continue;
            }
            WaveformAdapter clearItem = (WaveformAdapter) ((RecyclerView) entry.getValue()).getAdapter();
            if (clearItem != null) {
                clearItem.setSelectedIndex(-1);
            }
        }
        ItemActionListener listener = this.listener;
        //noinspection ConstantConditions
        if (listener != null) {
            // position is the clip's index inside its track, not a row index of this adapter.
            listener.onItemClick2(this, view, position);
        }
    }

    /**
     * Drops the selection in every track. Because selectedItem is then null, the callback disables
     * the clip actions.
     */
    public void clearSelection() {
        selectedItem = null;
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>)trackViews.entrySet()) {
            WaveformAdapter clearItem = (WaveformAdapter) ((RecyclerView) entry.getValue()).getAdapter();
            if (clearItem != null) {
                clearItem.setSelectedIndex(-1);
            }
        }
        if (callback != null) {
            AudioItem item1 = selectedItem;
            AudioMultiMixFragment playback = (AudioMultiMixFragment) callback;
            playback.pauseAudio();
            playback.setAudioActionEnabled(item1 != null && item1.isValid());
        }
    }

    /**
     * Scrolls every track except mainView by the same offset. Listeners are removed during
     * scrollBy so the moved tracks do not call back into syncScroll and scroll each other in a
     * loop. clearOnScrollListeners removes every listener, so only trackScrollListener is put
     * back.
     */
    public void syncScroll(RecyclerView mainView, int dx, int dy) {
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) trackViews.entrySet()) {
            if (entry.getValue() != mainView) {
                ((RecyclerView) entry.getValue()).clearOnScrollListeners();
                ((RecyclerView) entry.getValue()).scrollBy(dx, dy);
                ((RecyclerView) entry.getValue()).addOnScrollListener(trackScrollListener);
            }
        }
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        if (adapter instanceof WaveformAdapter) {

        }
        return false;
    }

    public interface MixCallback {
    }

    public static final class TrackViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView trackView;

        public TrackViewHolder(View itemView) {
            super(itemView);
            trackView = itemView.findViewById(R.id.trackView);
        }
    }
}
