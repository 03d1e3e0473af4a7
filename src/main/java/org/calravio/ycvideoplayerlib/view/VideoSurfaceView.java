/*
 * A SurfaceView that forwards surface lifecycle events to one OnSurfaceListener. It measures with
 * width and height swapped when rotated to about 90 or 270 degrees. A rotation change triggers a
 * new layout so the swap takes effect. Surface callbacks start only after a listener is set, and
 * the callback is removed when the view leaves the window.
 */
package org.calravio.ycvideoplayerlib.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.calravio.ycvideoplayerlib.inter.listener.OnSurfaceListener;

public class VideoSurfaceView extends SurfaceView {
    public OnSurfaceListener surfaceListener;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    /**
     * Each callback drops the holder, format and size, and does nothing while no listener is set.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceCreated();
            }
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceChanged();
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceDestroyed();
            }
        }
    };

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //解决图像旋转时，宽高不互换的问题
        final float rotation = getRotation();
        // The tolerance is 0.0000001, so 90 and 270 match but 180 and 450 do not. At 90 degrees,
        // an exact 1080-wide and 1920-high spec measures as 1920 by 1080.
        if ((Math.abs(rotation - 90) <= 0.0000001f
                || Math.abs(90 - rotation) <= 0.0000001f)
                || Math.abs(rotation - 270) <= 0.0000001f
                || Math.abs(270 - rotation) <= 0.0000001f) {
            //交换宽高
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
        // A default of 0 means an UNSPECIFIED spec measures as zero.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // The view is laid out again only on a real change, which re-runs onMeasure so the swap is
        // applied.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public void setOnSurfaceListener(OnSurfaceListener onSurfaceListener) {
        this.surfaceListener = onSurfaceListener;
        // The surface callback is registered only here, so no events arrive before a listener is
        // set.
        this.getHolder().addCallback(surfaceCallback);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so the holder stops calling into a detached view.
        if (surfaceCallback != null) {
            getHolder().removeCallback(surfaceCallback);
        }
    }

    public OnSurfaceListener getOnSurfaceListener() {
        return surfaceListener;
    }

}
