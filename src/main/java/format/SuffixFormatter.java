package format;

public final class SuffixFormatter {

    public static String appendWithSuffix(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
