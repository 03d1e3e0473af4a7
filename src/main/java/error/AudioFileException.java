package error;

public class AudioFileException extends Exception {
}
