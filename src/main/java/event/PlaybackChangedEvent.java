package event;

public class PlaybackChangedEvent {
    public final Object source;

    public PlaybackChangedEvent(Object source) {
        this.source = source;
    }
}
