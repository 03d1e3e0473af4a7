package progress;

import com.android.ralletia.musicedit.ui.SaveProgressFragment;

import java.util.Locale;

import app.audio.edit.AudioSelection;

/**
 * Shows a running save task on the progress screen. The task carries its percent in startIndex;
 * kind 1 is a task in progress.
 */
public final class ProgressUpdateTask implements Runnable {
    public final SaveProgressFragment fragment;
    public final AudioSelection task;
    public final int kind;

    public ProgressUpdateTask(SaveProgressFragment fragment, AudioSelection task, int kind) {
        this.fragment = fragment;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1 || fragment.progressBar == null) {
            return;
        }
        int percent = Math.max(0, Math.min(100, task.startIndex));
        fragment.progressBar.setProgress(percent);
        fragment.tvProgress.setText(String.format(Locale.getDefault(), "%d%%", percent));
    }
}
