package event;

public class IntervalEvent {
    public int seconds;
}
