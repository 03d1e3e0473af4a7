package app.ads;

import android.content.Context;
import android.view.View;

import app.audioutil.DensityUtils;

public final class ViewUtil {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
