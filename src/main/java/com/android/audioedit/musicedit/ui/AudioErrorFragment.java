/*
 * Error dialog for an audio file that could not be edited or played, shown from
 * AudioBaseSelectFragment.showErrorMsg. The caller sets the file and the error message before
 * showing it. The positive button sends a feedback email that describes the error and the device
 * and attaches the file; both buttons dismiss the dialog.
 */
package com.android.audioedit.musicedit.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.bean.LocalAudioFile;
import com.android.audioedit.musicedit.util.EmailUtil;

import java.io.File;
import java.util.Locale;

/**
 * call this fragment when audio file can not edit or play.
 */
public class AudioErrorFragment extends BaseDialogFragment {

    /**
     * Error text placed in the feedback body; if it is null, the %s conversion writes null.
     */
    private String errorMsg;
    private LocalAudioFile mAudioFile;

    public LocalAudioFile getAudioFile() {
        return mAudioFile;
    }

    public void setAudioFile(LocalAudioFile mAudioFile) {
        this.mAudioFile = mAudioFile;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Delegates to the superclass unchanged.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.error));
        builder.setMessage(getString(R.string.file_broke_can_not_edit));
        builder.setPositiveButton(getString(R.string.feedback), (dialog, which) -> {
            // Feedback is sent only when a file was set. The body combines the error message, a
            // fixed version label, the SDK level, the device and the model, and the file is
            // attached as a file URI.
            if (mAudioFile != null) {
                String content = String.format(Locale.getDefault(), "can not edit or play this audio, error msg: %s\n" +
                                "app version: %s\n android os: %d\n device: %s\n model: %s",
                        getErrorMsg(), "1.1.33.google", Build.VERSION.SDK_INT, Build.DEVICE, Build.MODEL
                );
                EmailUtil.share2Email(getLifecycleActivity(), new String[]{"feedback@mail.example"},
                        content, "feedback problem", Uri.fromFile(new File(mAudioFile.getPath())));
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        return builder.create();
    }
}
