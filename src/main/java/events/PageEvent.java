package events;

public class PageEvent {
    public int type;
}
