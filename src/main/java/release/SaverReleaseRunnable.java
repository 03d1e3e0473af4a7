package release;

import com.android.ralletia.musicedit.AudioSaver;

/**
 * Frees a saver's engine off the calling thread; the saver is no longer ready afterwards.
 */
public final class SaverReleaseRunnable implements Runnable {
    public final AudioSaver saver;

    public SaverReleaseRunnable(AudioSaver saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.nativeSaver.release();
        saver.ready = false;
    }
}
