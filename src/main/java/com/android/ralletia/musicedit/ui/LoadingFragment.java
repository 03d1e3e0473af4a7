/*
 * A loading dialog that shows either an indeterminate spinner or a percentage bar with text. show2
 * and dismiss do their work inside tasks handed to ThreadUtil.post, and dismiss reads and then
 * clears the shared static instance inside its task. Text set before the views are bound is kept
 * in pendingText and applied in onViewCreated, which also resets the dialog to the spinner. After
 * that, setProgressPercent with a positive value switches the dialog to the bar.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.ThreadUtil;
import com.android.audioedit.musicedit.ui.BaseDialogFragment;

public class LoadingFragment extends BaseDialogFragment {

    /**
     * Read and cleared inside dismiss's posted task; volatile makes a write from one thread
     * visible to the others.
     */
    public static volatile LoadingFragment instance;

    @BindView(R.id.pbLoad)
    public ProgressBar pbLoad;
    @BindView(R.id.pbLoadProgress)
    public ProgressBar pbLoadProgress;
    @BindView(R.id.tvProgress)
    public AppCompatTextView tvProgress;

    /**
     * Holds the last text so it can be reapplied once the view exists; it stays set after being
     * applied.
     */
    public String pendingText;

    /**
     * A null or finishing activity posts nothing.
     */
    public static void show2(FragmentActivity activity, final String progressText) {
        if (activity != null && !activity.isFinishing()) {
            ThreadUtil.post(new TaskRunnable(progressText, activity, 1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, null);
    }

    /**
     * tvProgress is null until the views are bound, so the text is saved either way for
     * onViewCreated to apply.
     */
    public final void setProgressText(String text) {
        TextView textView = tvProgress;
        if (textView != null) {
            textView.setText(text);
        }
        pendingText = text;
    }

    /**
     * Zero or a negative value leaves the spinner showing; for example, 42 hides the spinner,
     * shows the bar at 42 and sets the text to "42%". Only pbLoadProgress is checked for null
     * here.
     */
    public final void setProgressPercent(int percent) {
        if (pbLoadProgress != null && percent > 0) {
            pbLoad.setVisibility(View.GONE);
            pbLoadProgress.setVisibility(View.VISIBLE);
            pbLoadProgress.setProgress(percent);
            tvProgress.setVisibility(View.VISIBLE);
            AppCompatTextView appCompatTextView = tvProgress;
            appCompatTextView.setText(percent + "%");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = pbLoadProgress;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        // Each new view starts on the indeterminate spinner with the bar hidden until a positive
        // percent arrives.
        pbLoad.setVisibility(View.VISIBLE);
        pbLoad.setIndeterminate(true);
        pbLoadProgress.setVisibility(View.GONE);
        // Reapplies text that was set before the view existed.
        if (!TextUtils.isEmpty(pendingText)) {
            setProgressText(pendingText);
        }
    }

    public static void dismiss(FragmentActivity activity) {
        // instance is cleared even when nothing is dismissed, so a finishing activity still drops
        // the reference.
        ThreadUtil.post(() -> {
            LoadingFragment fragment = instance;
            if (fragment != null && activity != null && !activity.isFinishing()) {
                fragment.dismissAllowingStateLoss();
            }
            instance = null;
        });
    }
}
