// Stands in for YC video player (OnVideoBackListener).
package org.calravio.ycvideoplayerlib.inter.listener;

public interface OnVideoBackListener {
    void onBackClick();
}
