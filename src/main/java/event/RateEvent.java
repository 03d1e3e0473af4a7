package event;

public class RateEvent {
}
