package timeline;

/**
 * What a timeline view asks of its screen: the track's full width in pixels and the pixel offset
 * under the centre line, from which the time under the playhead follows.
 */
public interface TimelineMetrics {

    int getViewWidth();

    int getScrollOffset();

    default long currentTime() {
        return TimeUtils.pixelsToTime(getScrollOffset());
    }

    default long getScrollOffsetTime() {
        return currentTime();
    }

    /**
     * The time the track settled on after a drag.
     */
    default long getDuration() {
        return getScrollOffsetTime();
    }

    default boolean focusScroll() {
        return false;
    }
}
