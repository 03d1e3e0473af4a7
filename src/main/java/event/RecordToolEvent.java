package event;

public class RecordToolEvent {
}
