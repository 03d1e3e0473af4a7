package event;

public class ControllerTapEvent {
}
