package timeline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the playhead of a track: a line down the centre, over the clips. The clips scroll under
 * it, and the time at the line is the playing position.
 */
public final class TrackDecorationDispatcher extends RecyclerView.ItemDecoration {
    public final RecyclerView track;
    public final Paint playheadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrackDecorationDispatcher(RecyclerView track) {
        this.track = track;
        playheadPaint.setColor(Color.RED);
        playheadPaint.setStrokeWidth(2 * track.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float centre = parent.getWidth() / 2f;
        canvas.drawLine(centre, 0, centre, parent.getHeight(), playheadPaint);
    }
}
