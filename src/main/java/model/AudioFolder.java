package model;

/**
 * One entry of the picker's folder panel: the folder path (or the "all_audio_desc" key), its
 * display name, its kind (-10 all audio, -9 workspace, -8 records, 0 a folder) and how many
 * audio files it holds.
 */
public final class AudioFolder {
    public String path;
    public String name;
    public int type;
    public int count;
}
