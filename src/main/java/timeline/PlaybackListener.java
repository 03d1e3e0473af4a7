package timeline;

/**
 * Told when the user drags a timeline: start and stop of the drag, and the time it settled on.
 */
public interface PlaybackListener {

    void onPlayStart();

    void onPlayStop();

    void onProgress2(long time);
}
