package event;

public class AudioSaveEvent {
}
