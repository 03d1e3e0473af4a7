package event;

public class ErrorEvent {
}
