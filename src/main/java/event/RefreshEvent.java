package event;

public class RefreshEvent {
    public final Object sender;

    public RefreshEvent(Object sender) {
        this.sender = sender;
    }
}
