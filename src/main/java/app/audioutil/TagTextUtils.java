package app.audioutil;

public final class TagTextUtils {

    public static final int INIT_FLAG = 0;

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
