// Stands in for YC video player (OnVideoControlListener).
package org.calravio.ycvideoplayerlib.inter.listener;

/**
 * Told which control of the player's top bar was tapped: 2006 audio, 2007 share, 2009 TV.
 */
public interface VideoControlListener {
    void onControl(int type);
}
