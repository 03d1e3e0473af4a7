package event;

public class AudioSelectEvent {
}
