package event;

public class AudioShareEvent {
    public String filePath;
}
