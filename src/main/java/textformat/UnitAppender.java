package textformat;

public final class UnitAppender {

    public static String appendWithUnit(StringBuilder builder, long value, String unit) {
        return builder.append(value).append(unit).toString();
    }
}
