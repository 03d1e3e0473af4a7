// Stands in for YC video player (org.yczbj.ycvideoplayerlib surface listener).
package org.calravio.ycvideoplayerlib.inter.listener;

public interface OnSurfaceListener {
    void onSurfaceCreated();

    void onSurfaceChanged();

    void onSurfaceDestroyed();
}
