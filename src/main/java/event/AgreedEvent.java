package event;

public class AgreedEvent {
}
