package event;

public class PlayStateEvent {
    public int state;
}
