package event;

public class PermissionGrantedEvent {
}
