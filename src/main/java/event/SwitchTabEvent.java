package event;

public class SwitchTabEvent {
    public int tabIndex;
}
