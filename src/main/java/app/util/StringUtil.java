package app.util;

public final class StringUtil {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    /**
     * Whitespace and sentence or clause punctuation, Latin and CJK: where a long text may be cut.
     */
    public static boolean isSeparator(char c) {
        return Character.isWhitespace(c) || ".,;:!?\u3002\uff0c\uff1b\uff1a\uff01\uff1f\u3001".indexOf(c) >= 0;
    }
}
