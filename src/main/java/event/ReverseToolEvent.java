package event;

public class ReverseToolEvent {
}
