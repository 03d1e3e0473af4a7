/*
 * Gives each waveform item horizontal offsets so the gap between views matches the time gap
 * between clips in the track. The first item is pushed right by half the screen plus its start
 * time. The last item gets trailing space up to the longest track end plus half the screen. Items
 * in between get the pixel width of the gap after the previous item.
 */
package app.adapter;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioItem;

import timeline.TimeUtils;
import timeline.TrackLayouter;

/**
 * 根据每个Item在轨道中的起止时间，为Item设置左右偏移
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused on every call to hold the computed margins.
     */
    public final RectF bounds;
    public WaveformAdapter adapter;

    public SpacingDecoration(WaveformAdapter adapter) {
        this.adapter = adapter;
        bounds = new RectF();
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 重置偏移
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewLayoutPosition();
        // Cleared first, so a missing adapter or item leaves the view with no offset.
        outRect.set(0, 0, 0, 0);
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int pos = holder != null ? holder.getAdapterPosition() : -1;
        if (adapter != null) {
            bounds.set(0, 0, 0, 0);
            final AudioItem current = adapter.getItem(pos);
            final AudioItem prev = pos - 1 >= 0 ? adapter.getItem(pos - 1) : null;
            // The total length is the greatest end time over all tracks held by TrackLayouter.
            final long totalDuration = TrackLayouter.computeMaxEndTime(TrackLayouter.tracks);
            int marginStart = 0;
            int marginEnd = 0;
            if (pos == 0) {
                // 第一个Item：start设置为当前Item的StartTime对应的宽度加上屏幕宽度的一半
                if (current != null) {
                    marginStart = TimeUtils.timeToPixels(current.getStartTimeInTrack()) + TimeUtils.getHalfScreenWidth(view.getContext());
                }
            } else if (current != null && prev != null) {
                // 中间的Item：start设置为prev的end与current的start之间的间隔
                marginStart = TimeUtils.timeToPixels(current.getStartTimeInTrack() - prev.getEndTimeInTrack());
            }
            // A single item is both first and last, so it gets both margins.
            if (pos == adapter.getItemCount() - 1) {
                if (current != null) {
                    marginEnd = TimeUtils.timeToPixels(totalDuration - current.getEndTimeInTrack()) + TimeUtils.getHalfScreenWidth(view.getContext());
                } else {
                    // Without item data, the trailing space is just half the screen width.
                    marginEnd = TimeUtils.getHalfScreenWidth(view.getContext());
                }
            }
            bounds.set(marginStart, 0, marginEnd, 0);
            outRect.left = (int) bounds.left;
            outRect.top = (int) bounds.top;
            outRect.right = (int) bounds.right;
            outRect.bottom = (int) bounds.bottom;
        }
    }
}
