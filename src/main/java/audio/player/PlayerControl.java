/*
 * Player lifecycle and tuning: destroy, reset, integer speed and volume.
 */
package audio.player;

public interface PlayerControl {
    void destroy();

    void reset();

    void setSpeed(int value);

    void setVolume(int value);
}
