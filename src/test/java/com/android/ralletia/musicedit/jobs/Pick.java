package com.android.ralletia.musicedit.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SaveResultFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tool's screen opened from its tile, the device's network, the result screen's file, a tone's frequency. */
final class Pick {

    static MainActivity main;

    static <T extends Fragment> T open(String tile, Class<T> screen, File... files) throws IOException {
        main = Host.openTool(tile, files);
        assertTrue(Host.until(() -> Host.shown(main, screen) != null, 5));
        Host.idle(1);
        return Host.shown(main, screen);
    }

    /** The device's one network: a connected network of that type name ("WIFI", "VPN"), or none. */
    static void network(String typeName) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        shadow.clearAllNetworks();
        shadow.setActiveNetworkInfo(null);
        if (typeName != null) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", typeName);
            shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
            shadow.setActiveNetworkInfo(info);
        }
    }

    /** The file the result screen opened on, once it shows. */
    static File result(double seconds) {
        assertTrue("no result screen", Host.until(() -> Host.shown(main, SaveResultFragment.class) != null, seconds));
        return new File(Host.shown(main, SaveResultFragment.class).requireArguments().getString("KEY_AUDIO_SAVE_PATH"));
    }

    /** Zero crossings per second of one channel over frames [from, to) of interleaved samples. */
    static double frequency(short[] pcm, int channels, int rate, int from, int to) {
        int crossings = 0;
        for (int i = from + 1; i < to; i++) {
            if ((pcm[(i - 1) * channels] < 0) != (pcm[i * channels] < 0)) {
                crossings++;
            }
        }
        return crossings / 2.0 * rate / (to - from);
    }

    private Pick() {
    }
}
