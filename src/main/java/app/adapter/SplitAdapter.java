/*
 * Lists the split points of an audio track, one Long time per row, each with a play button, a
 * delete button and a TimeAdjustView for editing the time. Rows are numbered from 1, and each time
 * view is bounded between 0 and the adapter's duration. A finished edit is reported through the
 * listener with code 102, with the new time as the row view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import compat.ResourceUtil;
import com.android.ralletia.musicedit.ui.TimeAdjustView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class SplitAdapter extends BaseListAdapter<Long> {
    public static final class SplitViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView playButton;
        public AppCompatTextView numberText;
        public TimeAdjustView timeView;
        public AppCompatImageView deleteButton;

        public SplitViewHolder(@NonNull View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.ivPlay);
            numberText = itemView.findViewById(R.id.tvSplitNumber);
            timeView = itemView.findViewById(R.id.timeAdjustView);
            deleteButton = itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Upper bound for every row's time view. It is copied at bind time, so rows bound before a
     * change keep the old bound until they are bound again.
     */
    public long duration;

    public SplitAdapter(@NonNull Context context, @NonNull List<Long> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SplitViewHolder(inflater.inflate(R.layout.item_multi_split, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.itemView.setBackgroundColor(ResourceUtil.getColor(context, android.R.color.transparent));
        final SplitViewHolder holder = (SplitViewHolder) viewHolder;
        // The entry is unboxed to long, so a null in the list throws here.
        final long time = getItem(position);
        // The label shows a one-based index, e.g. position 0 reads "1. " followed by the
        // split-time string.
        holder.numberText.setText(position + 1 + ". " + context.getString(R.string.split_time));
        holder.playButton.setOnClickListener(new ActionClickListener(this, holder));
        holder.deleteButton.setOnClickListener(new SelectClickListener(this, holder));
        // The bounds are assigned before setTime on every bind, so a recycled view never keeps the
        // previous item's range.
        holder.timeView.maxTime = duration;
        holder.timeView.minTime = 0L;
        holder.timeView.setTime(time);
        holder.timeView.setListener(new TimeAdjustView.OnTimeChangeListener() {
            @Override
            public void onTimeChanged(TimeAdjustView adjustView, long time) {

            }

            @Override
            public void onTimeChangeFinished(TimeAdjustView adjustView, long time) {
                // Only the final value is reported. The position is read when the edit ends, so a
                // row that moved reports where it is now.
                if (listener != null) {
                    holder.itemView.setTag(time);
                    listener.onItemAction(SplitAdapter.this, holder.itemView, holder.getAdapterPosition(), 102);
                }
            }

            @Override
            public void onDraggingChanged(boolean isDragging) {

            }
        });
    }
}
