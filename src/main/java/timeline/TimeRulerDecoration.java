package timeline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.audioutil.TimeFormats;

/**
 * Draws a time ruler along the top of a timeline. The time under the centre line comes from
 * metrics; ticks fall on whole seconds, spaced at least 64dp apart.
 */
public final class TimeRulerDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public TimelineMetrics metrics;
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public TimeRulerDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        density = recyclerView.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (metrics == null) {
            return;
        }
        int centre = parent.getWidth() / 2;
        int offset = metrics.getScrollOffset();
        int trackWidth = metrics.getViewWidth() - 2 * TimeUtils.getEdgePadding(parent.getContext());
        long totalTime = TimeUtils.pixelsToTime(Math.max(0, trackWidth));
        long step = 1000000L;
        while (TimeUtils.timeToPixels(step) < 64 * density) {
            step *= 2;
        }
        long time = TimeUtils.pixelsToTime(Math.max(0, offset - centre)) / step * step;
        for (; time <= totalTime; time += step) {
            float x = centre + TimeUtils.timeToPixels(time) - offset;
            if (x > parent.getWidth()) {
                break;
            }
            canvas.drawLine(x, 0, x, 6 * density, tickPaint);
            canvas.drawText(TimeFormats.formatDuration(time), x + 2 * density, 16 * density, textPaint);
        }
    }
}
