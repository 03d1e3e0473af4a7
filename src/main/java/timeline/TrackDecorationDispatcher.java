package timeline;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads a single track by half its width before the first clip and after the last one, so both
 * ends of the timeline can scroll under the centre playhead.
 */
public final class TrackDecorationDispatcher extends RecyclerView.ItemDecoration {
    public final RecyclerView track;

    public TrackDecorationDispatcher(RecyclerView track) {
        this.track = track;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int half = track.getWidth() / 2;
        if (position == 0) {
            outRect.left = half;
        }
        if (position == adapter.getItemCount() - 1) {
            outRect.right = half;
        }
    }
}
