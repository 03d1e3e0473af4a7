package errors;

public class InvalidFileException extends Exception {
}
