package com.android.ralletia.musicedit.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The way into a tool the program offers: its tile, the picker's select mark on each file, Next. */
final class Pick {

    static MainActivity main;

    static <T extends Fragment> T open(String tile, Class<T> screen, String... files) {
        main = (MainActivity) StartApp.startToMain();
        View root = main.getWindow().getDecorView();
        Host.tapRow(root, tile);
        assertTrue(Host.until(() -> Host.shown(main, AudioSelectFragment.class) != null, 5));
        Host.idle(1);
        for (String name : files) {
            View row = Host.withText(root, name);
            assertNotNull("no row shows " + name, row);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.ivSelect).performClick();
            Host.idle(0.5);
        }
        Host.tap(main, R.id.tvNextStep);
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
