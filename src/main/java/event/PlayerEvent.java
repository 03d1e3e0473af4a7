package event;

import com.android.ralletia.musicedit.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * One native event, run on the main looper: type 1 sets the player's state and tells each
 * listener; type 2 passes the position (output microseconds) to the listeners.
 */
public final class PlayerEvent implements Runnable {
    public static final int EVENT_STATE = 1;
    public static final int EVENT_PROGRESS = 2;

    public final AudioPlayer player;
    public final int eventType;
    public final long value;

    public PlayerEvent(AudioPlayer player, int eventType, long value) {
        this.player = player;
        this.eventType = eventType;
        this.value = value;
    }

    @Override
    public void run() {
        if (eventType == EVENT_STATE) {
            player.state = value;
            List<AudioPlayer.PlayerListener> listeners;
            synchronized (player.listeners) {
                listeners = new ArrayList<>(player.listeners);
            }
            for (AudioPlayer.PlayerListener listener : listeners) {
                if (listener != null) {
                    listener.onStateChanged((int) value);
                }
            }
        } else if (eventType == EVENT_PROGRESS) {
            player.dispatchProgress(value);
        }
    }
}
