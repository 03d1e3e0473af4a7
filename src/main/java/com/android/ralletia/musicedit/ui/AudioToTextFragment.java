/*
 * Turns speech into editable text. Tapping the record view starts the platform speech recognizer
 * with request code 5555. onActivityResult takes the first result and appends it to etText, which
 * stays disabled and hidden behind tvText until the first non-empty result arrives. Clear empties
 * the text, and share both sends it as plain text and copies it to the clipboard.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import keyboard.KeyboardUtils;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.audioutil.ClipboardUtils;
import app.audioutil.ToastUtils;

import java.util.ArrayList;

public class AudioToTextFragment extends BaseAudioFragment {
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvText)
    public AppCompatTextView tvText;
    @BindView(R.id.etText)
    public AppCompatEditText etText;


    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 5555 must match the request code passed in onClick; -1 is Activity.RESULT_OK.
        if (i == 5555 && i2 == -1 && intent != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first result is used, matching EXTRA_MAX_RESULTS of 1. A missing list or an
            // empty first entry leaves the screen unchanged.
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0 && !TextUtils.isEmpty((String) stringArrayListExtra.get(0))) {
                etText.setEnabled(true);
                tvText.setVisibility(View.GONE);
                etText.setVisibility(View.VISIBLE);
                // The first text is set as it is; later results go on a new line, so existing
                // "hello" plus result "world" gives "hello\nworld".
                if (TextUtils.isEmpty(etText.getText())) {
                    AppCompatEditText appCompatEditText = etText;
                    appCompatEditText.setText(((Object) appCompatEditText.getText()) + ((String) stringArrayListExtra.get(0)));
                    return;
                }
                AppCompatEditText appCompatEditText2 = etText;
                appCompatEditText2.setText(((Object) appCompatEditText2.getText()) + "\n" + ((String) stringArrayListExtra.get(0)));
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        String obj;
        int id = view.getId();
        KeyboardUtils.hideKeyboard(getActivity());
        if (id == R.id.ivTitleBack) {
            FragmentRoute.popFragment(getActivity(), this);
        } else if (id == R.id.ivRecord) {
            try {
                // If no app handles speech recognition, the start throws. The catch then shows a
                // toast and tries to open an app listing, logging any second failure.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                startActivityForResult(intent, 5555);
            } catch (Throwable th) {
                th.printStackTrace();
                ToastUtils.show(localContext, "app not install");
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        } else if (id == R.id.ivClear) {
            // Clearing keeps etText visible and enabled.
            etText.setText("");
        } else if (id == R.id.ivShare) {
            // A null text is shared as an empty string.
            if (etText.getText() == null) {
                obj = "";
            } else {
                obj = etText.getText().toString();
            }
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("text/plain");
            intent2.putExtra("android.intent.extra.TEXT", obj);
            startActivity(intent2);
            // The copy runs after the share intent has started; a clipboard error is only logged.
            try {
                ClipboardUtils.copyToClipboard(getContext(), obj);
                ToastUtils.show(localContext, localContext.getString(R.string.have_copied));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_audio_to_text, null);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        tvTitle.setText(localContext.getString(R.string.audio_to_text));
        // Initial state: tvText is shown, and etText is hidden and disabled until onActivityResult
        // receives text.
        etText.setEnabled(false);
        tvText.setVisibility(View.VISIBLE);
        etText.setVisibility(View.GONE);
    }
}
