package event;

public class SpeakerSelectEvent {
    public String speakerId;
}
