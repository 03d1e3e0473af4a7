package event;

public class ConvertToolEvent {
}
