package app.audioutil;

/**
 * The receiver of a time picked on the option wheels; ParamBundle carries it to the picker.
 */
public interface ParamSettings {
}
