package theme;

import androidx.core.content.ContextCompat;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * Colours of the app theme.
 */
public final class ThemeColors {
    /**
     * The theme's colorAccent.
     */
    public static final int accent = ContextCompat.getColor(RalleTiaApplication.appContext, R.color.color_F90C4B);
}
