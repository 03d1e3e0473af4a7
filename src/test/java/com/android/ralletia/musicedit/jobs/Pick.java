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

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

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

    /** The file the result screen opened on (the FMOD screens pass one path, not a list), once it shows it. */
    static File result(double seconds) {
        assertTrue("no result screen", Host.until(() -> Host.shown(main, SaveResultFragment.class) != null, seconds));
        SaveResultFragment screen = Host.shown(main, SaveResultFragment.class);
        String path = screen.requireArguments().getString("KEY_AUDIO_SAVE_PATH");
        Host.idle(0.3);
        assertTrue(screen.tvPath.getText().toString().contains(path));
        return new File(path);
    }

    /** Taps OK (or cancel) on the message dialog in front, once one shows; returns its message. */
    static String answer(boolean ok) {
        assertTrue("no dialog", Host.until(() -> !BaseDialog.getRunningDialogList().isEmpty(), 5));
        List<BaseDialog> dialogs = BaseDialog.getRunningDialogList();
        MessageDialog.DialogImpl dialog = ((MessageDialog) dialogs.get(dialogs.size() - 1)).getDialogImpl();
        String message = dialog.txtDialogTip.getText().toString();
        (ok ? dialog.btnSelectPositive : dialog.btnSelectNegative).performClick();
        Host.idle(0.5);
        return message;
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

    /** Tones of equal amplitude at each frequency, summed, as 16-bit samples over channels. */
    static short[] tones(double seconds, int rate, int channels, double... freqs) {
        short[] pcm = new short[(int) Math.round(seconds * rate) * channels];
        for (int i = 0; i < pcm.length; i++) {
            double v = 0;
            for (double f : freqs) {
                v += Math.sin(2 * Math.PI * f * (i / channels) / rate);
            }
            pcm[i] = (short) (v * 24000 / freqs.length);
        }
        return pcm;
    }

    /** Power of one channel of interleaved samples at freq (Goertzel), per frame, after the first half second. */
    static double energy(short[] pcm, int channels, int rate, double freq) {
        double coeff = 2 * Math.cos(2 * Math.PI * freq / rate);
        double s1 = 0;
        double s2 = 0;
        int from = rate / 2;
        int frames = pcm.length / channels - from;
        for (int i = 0; i < frames; i++) {
            double s0 = pcm[(from + i) * channels] + coeff * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return (s1 * s1 + s2 * s2 - coeff * s1 * s2) / frames / frames;
    }

    private Pick() {
    }
}
