package app.vip;

import android.content.Context;

import com.android.ralletia.musicedit.bean.QueryVipResponse;

import app.audioutil.AppPrefs;

/**
 * The user's VIP state, read from what the purchase path and the VIP query store: pref KEY_PRO for
 * a store purchase, and the KEY_VIP_INFO record.
 */
public final class VipManager {
    private VipManager() {
    }

    /**
     * True once a store purchase of remove_ads has been recorded in KEY_PRO.
     */
    public static boolean isPro(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getBoolean("KEY_PRO", false);
    }

    /**
     * A store purchase, or a stored VIP record whose isVip flag is set.
     */
    public static boolean isVip(Context context) {
        if (isPro(context)) {
            return true;
        }
        if (context == null) {
            return false;
        }
        QueryVipResponse vipInfo = AppPrefs.getVipInfo(context);
        return vipInfo != null && vipInfo.isVip;
    }

    public static boolean isUnlockedUser(Context context) {
        return isVip(context);
    }
}
