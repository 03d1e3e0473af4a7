package constants;

import android.content.Context;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.HashMap;

/**
 * VIP types and the string resources that name them.
 */
public final class ConstantsHolder {
    public static final HashMap<Integer, Integer> map = new HashMap<>();

    /**
     * A type with no name of its own is shown as the plain VIP name.
     */
    public static String getVipTypeName(Context context, int vipType) {
        Integer nameRes = map.get(vipType);
        return context.getString(nameRes != null ? nameRes : R.string.vip);
    }
}
