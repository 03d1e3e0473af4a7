/*
 * Lays out audio clips side by side as waveform rows whose width is the clip's cut duration
 * converted to pixels. Valid clips get a waveform layout and invalid ones a placeholder, chosen
 * through the view type. The adapter is also each waveform's seek listener, and finishing a touch
 * on a waveform is reported to the shared listener as an item click for the position stored in the
 * view's tag. selectedIndex, backColor and heightRatio are pushed into the waveform views on every
 * bind.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.audioutil.ColorPalette;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.curtomView.ScaleWaveformView;
import com.android.ralletia.musicedit.curtomView.SimpleAudioWaveView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import timeline.TimeUtils;

import compat.ResourceUtil;

import java.util.List;

/**
 * 音波适配器
 */
public class WaveformAdapter extends BaseListAdapter<AudioItem> implements ScaleWaveformView.OnSeekBarChangeListener {
    public final RecyclerView recyclerView;
    /**
     * -1 means no waveform is shown as selected.
     */
    public int selectedIndex = -1;
    /**
     * 0 means each row takes ColorPalette.colorAt(position). Any other value is used for every row.
     */
    public int backColor = 0;
    /**
     * Handed to each waveform view on bind.
     */
    public float heightRatio = 0.6f;

    public WaveformAdapter(RecyclerView recyclerView, Context context, List<AudioItem> items) {
        super(context, items);
        this.recyclerView = recyclerView;
    }

    /**
     * Type 1 is a non-null valid item and gets item_merge_preview; type 0 covers null or invalid
     * items and gets item_place_holder.
     */
    @Override
    public int getItemViewType(int position) {
        AudioItem audioItem = getItem(position);
        return audioItem != null && audioItem.isValid() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_merge_preview, parent, false);
            return new WaveformViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_place_holder, parent, false);
        // Both layouts use the same holder, so waveView can be null, and the bind checks for that.
        return new WaveformViewHolder(view);
    }

    @Override
    public void onStartTrackingTouch2() {

    }

    @Override
    public void onStopTrackingTouch2(ScaleWaveformView view, float progress, int position) {
        // The position argument is not used; the row is taken from the tag set during bind.
        if (listener != null) {
            Integer realPosition = (Integer) view.getTag();
            listener.onItemClick2(this, view, realPosition);
        }
    }

    @Override
    public void onLeftProgressChanged(float progress) {

    }

    @Override
    public void onRightProgressChanged(float progress) {

    }

    @Override
    public void onIndicatorProgressChanged() {

    }

    /**
     * Stops any fling first so the refresh does not fight an ongoing scroll. If layout is being
     * computed, the index is stored but no refresh is requested.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -1);
        }

        AudioItem audioItem = getItem(position);
        // Width comes from the clip's cut duration, so a longer clip gives a wider row; the height
        // is then forced to -1 (match parent).
        layoutParams.width = TimeUtils.timeToPixels(audioItem.getCutDuration());
        layoutParams.height = -1;
        holder.itemView.setLayoutParams(layoutParams);
        // The position tag lets click and seek handling find the row again.
        holder.itemView.setTag(position);


        // Valid clips have their click listener removed; invalid ones get the base adapter's bind
        // instead.
        if (audioItem.isValid()) {
            holder.itemView.setOnClickListener(null);
        } else {
            super.onBindViewHolder(holder, position);
        }

        holder.itemView.setBackgroundColor(ResourceUtil.getColor(context, R.color.gray_f1f1f1));
        WaveformViewHolder viewHolder = (WaveformViewHolder) holder;
        if (viewHolder.waveView != null) {
            viewHolder.waveView.setHeightRatio(heightRatio);
            viewHolder.waveView.setMoveEnabled(false);
            viewHolder.waveView.setTag(position);
            viewHolder.waveView.setOnSeekBarChangeListener(this);
            viewHolder.waveView.setSelected(selectedIndex == position);
            // For example, with backColor 0, row 3 takes ColorPalette.colorAt(3); with any other
            // value every row uses that color.
            viewHolder.waveView.setBackColor(backColor == 0 ? ColorPalette.colorAt(position) : backColor);
            viewHolder.waveView.setAudioClipInfo(audioItem);
        }
    }

    public static final class WaveformViewHolder extends RecyclerView.ViewHolder {
        public SimpleAudioWaveView waveView;

        public WaveformViewHolder(@NonNull View itemView) {
            super(itemView);
            waveView = itemView.findViewById(R.id.viewWaveform);
        }
    }
}
