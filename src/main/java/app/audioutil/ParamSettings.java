package app.audioutil;

/**
 * The owner of a time picker, carried in its ParamBundle; the picker hands it the chosen time.
 */
public interface ParamSettings {
}
