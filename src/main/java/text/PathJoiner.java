package text;

import android.content.Context;

public final class PathJoiner {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder appendString(Context context, int resId, StringBuilder builder, String suffix) {
        return builder.append(context.getString(resId)).append(suffix);
    }

    public static StringBuilder appendLabel(Context context, int resId, StringBuilder builder, String separator) {
        return appendString(context, resId, builder, separator);
    }
}
