package event;

public class MediaChangedEvent {
}
