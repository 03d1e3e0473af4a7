package event;

public class AudioRefreshEvent {
    public final Object source;

    public AudioRefreshEvent(Object source) {
        this.source = source;
    }
}
