/*
 * A screen that turns typed text into speech with Android's TextToSpeech engine. onViewCreated
 * shows a loading child fragment and starts the engine. The engine's init callback removes the
 * loading view, registers the utterance listener and fills the language spinner from the engine's
 * languages filtered through a fixed code table, or closes the fragment if the engine is unusable.
 * Two seek bars map pitch and frequency to floats on a 0.1 step scale, and the text watcher
 * enables listen and save. Listen and save hand the selected locale and text to tasks on
 * backgroundExecutor, and utterance callbacks post tasks through mainHandler; onDestroy detaches
 * the listener and shuts the engine down.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemActionListener;
import app.adapter.SpinnerAdapter;
import app.audioutil.ToastUtils;
import app.ipc.BackgroundTask;
import app.ipc.DeferredTaskRunnable;
import app.ipc.DispatchRunnable;
import ralletia.tasks.TaskRunnable;
import text.PathJoiner;
import com.android.ralletia.musicedit.util.FragmentRoute;
import keyboard.KeyboardUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TTSGoogleFragment extends BaseAudioFragment implements SeekBar.OnSeekBarChangeListener,
        TextWatcher, ItemActionListener {
    /**
     * Parallel with languageNameResIds: entry j of one matches entry j of the other, 25 each in
     * the same order, so both must be edited together or names will attach to the wrong codes.
     */
    public static String[] languageCodes = {"ar", "cs", "zh", "nl", "en", "fr", "fi", "de", "el", "hi", "id", "it", "ja",
            "ko", "ms", "pt", "pl", "fa", "ru", "ro", "es", "sv", "th", "tr", "vi"};
    public static int[] languageNameResIds = {R.string.lng_name_ar, R.string.lng_name_cs, R.string.lng_name_zh,
            R.string.lng_name_nl, R.string.lng_name_en, R.string.lng_name_fr, R.string.lng_name_fi, R.string.lng_name_de,
            R.string.lng_name_el, R.string.lng_name_hi, R.string.lng_name_id, R.string.lng_name_it, R.string.lng_name_ja,
            R.string.lng_name_ko, R.string.lng_name_ms, R.string.lng_name_pt, R.string.lng_name_pl, R.string.lng_name_fa,
            R.string.lng_name_ru, R.string.lng_name_ro, R.string.lng_name_es, R.string.lng_name_sv, R.string.lng_name_th,
            R.string.lng_name_tr, R.string.lng_name_vi};
    /**
     * 音调
     */
    public final Range<Float> pitchRange = new Range<>(0.5f, 2f);
    /**
     * Same 0.5 to 2 span as pitch; at 0.1 per step this gives a seek bar of 15 steps.
     */
    public final Range<Float> freqRange = new Range<>(0.5f, 2f);
    @BindView(R.id.etText)
    public AppCompatEditText etText;
    @BindView(R.id.tvTextCount)
    public AppCompatTextView tvTextCount;
    @BindView(R.id.rvSpeaker)
    public RecyclerView rvSpeaker;
    @BindView(R.id.tvListen)
    public AppCompatTextView tvListen;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.spinnerLan)
    public AppCompatSpinner spinnerLan;
    @BindView(R.id.tvPitch)
    public AppCompatTextView tvPitch;
    @BindView(R.id.seekBarPitch)
    public AppCompatSeekBar seekBarPitch;
    @BindView(R.id.tvFreq)
    public AppCompatTextView tvFreq;
    @BindView(R.id.seekBarFreq)
    public AppCompatSeekBar seekBarFreq;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    /**
     * 音调
     */
    public float pitch = 1f;
    /**
     * 频率
     */
    public float freq = 1;
    /**
     * Index i here is spinner item i, because populateLanguages appends a locale and its display
     * name together; it is only appended to, never cleared.
     */
    public final ArrayList<Locale> locales = new ArrayList<>();
    /**
     * Set to 1 just before a listen request and to 2 just before a save request.
     */
    public int mode = 0;
    public LoadingFragment loadingFragment;
    public String pendingText;
    /**
     * Each callback posts a task to mainHandler rather than touching the UI directly; onStart
     * hands the task the outer fragment, while onDone and onError hand it this listener.
     */
    public final UtteranceProgressListener utteranceListener = new UtteranceListener(this) {
        @Override
        public void onStart(String utteranceId) {
            mainHandler.post(new TaskRunnable(TTSGoogleFragment.this, 5));
            Log.i("TTS", "onStart utteranceId = " + utteranceId);
        }

        @Override
        public void onDone(String utteranceId) {
            mainHandler.post(new DeferredTaskRunnable(this, 7));
            Log.i("TTS", "onDone utteranceId = " + utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            mainHandler.post(new DispatchRunnable(this, 10));
            ToastUtils.show(localContext, localContext.getString(R.string.tts_failed));
        }

        // This overload logs and then runs the single-argument overload, which holds the toast
        // and the posted task.
        @Override
        public void onError(String utteranceId, int errorCode) {
            Log.i("TTS", "onError utteranceId = " + utteranceId + ", errorCode = " + errorCode);
            onError(utteranceId);
        }
    };
    public TextToSpeech tts;

    /**
     * The speech engine's progress callbacks; outer and owner are the fragment they report to.
     */
    public abstract static class UtteranceListener extends UtteranceProgressListener {
        public final TTSGoogleFragment outer;
        public final TTSGoogleFragment owner;

        public UtteranceListener(TTSGoogleFragment outer) {
            this.outer = outer;
            this.owner = outer;
        }
    }

    /**
     * Only dismisses the loading overlay, if one is showing.
     */
    public void refreshUi() {
        removeLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tts_google, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown before the engine starts; the init callback removes it whatever the status, so the
        // overlay never outlives initialisation.
        showLoading();
        tts = new TextToSpeech(localContext, status -> {
            removeLoading();
            if (status == TextToSpeech.SUCCESS) {
                // The callback can find tts still null, for instance if it runs before the
                // constructor's result is assigned; then no listener is set and the spinner stays
                // empty.
                if (tts != null) {
                    tts.setOnUtteranceProgressListener(utteranceListener);
                    try {
                        // A null result makes the ArrayList constructor throw, so the catch below
                        // treats that case, like any other throw, as an unsupported engine and
                        // closes the fragment.
                        final ArrayList<Locale> supportedLocales = new ArrayList<>(tts.getAvailableLanguages());
                        populateLanguages(supportedLocales);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        StatisticsUtil.getInstance().reportException(e);
                        ToastUtils.show(localContext, localContext.getString(R.string.tts_not_support));
                        FragmentRoute.removeFragmentByClass(getActivity(), TTSGoogleFragment.class);
                    }
                }
            } else {
                ToastUtils.show(localContext, localContext.getString(R.string.tts_not_support));
                FragmentRoute.removeFragmentByClass(getActivity(), TTSGoogleFragment.class);
            }
        });
        etText.addTextChangedListener(this);
        tvTitle.setText(localContext.getString(R.string.text_to_audio));
        // Max is the step count, e.g. (2 - 0.5) * 10 = 15, and the starting freq of 1 gives
        // progress (1 - 0.5) * 10 = 5.
        seekBarFreq.setMax(getSeekSteps(freqRange));
        setSeekProgress(seekBarFreq, freqRange, freq);
        // Attached only after the initial progress is set, so that setProgress call does not reach
        // onProgressChanged.
        seekBarFreq.setOnSeekBarChangeListener(this);
        seekBarPitch.setMax(getSeekSteps(pitchRange));
        setSeekProgress(seekBarPitch, pitchRange, pitch);
        seekBarPitch.setOnSeekBarChangeListener(this);
        updateLabels();
    }

    /**
     * Each call creates a new LoadingFragment and replaces the field, so only the most recent
     * overlay can be removed later; commitAllowingStateLoss lets the commit go through even after
     * the host's state is saved.
     */
    public void showLoading() {
        loadingFragment = new LoadingFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.flContainer, loadingFragment, "load");
        transaction.commitAllowingStateLoss();
    }

    public void removeLoading() {
        // A null field means no overlay is showing, which also makes repeated calls harmless.
        if (loadingFragment == null)
            return;
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.remove(loadingFragment);
        transaction.commitAllowingStateLoss();
        loadingFragment = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (tts != null) {
                // The listener is cleared before stopping, so no further utterance callbacks post
                // tasks for a fragment that is going away.
                tts.setOnUtteranceProgressListener(null);
                tts.stop();
                tts.shutdown();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StatisticsUtil.getInstance().reportException(e);
        }
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public void populateLanguages(List<Locale> supportedLocales) {
        final String defaultLanguage = Locale.getDefault().getLanguage().toLowerCase();
        final ArrayList<String> languages = new ArrayList<>();
        int selectPosition = -1;
        int index = 0;
        // Only locales whose language is in languageCodes are kept, and only the first locale for
        // each display name, e.g. en_US and en_GB both give the en name, so only whichever comes
        // first is listed.
        for (int i = 0; i < supportedLocales.size(); i++) {
            final Locale locale = supportedLocales.get(i);
            final String language = locale.getLanguage();
            int findIndex = -1;
            for (int j = 0; j < languageCodes.length; j++) {
                if (languageCodes[j].equalsIgnoreCase(language)) {
                    findIndex = j;
                    break;
                }
            }
            if (findIndex >= 0) {
                final String languageName = localContext.getString(languageNameResIds[findIndex]);
                if (!languages.contains(languageName)) {
                    locales.add(locale);
                    languages.add(languageName);
                    // index counts only kept entries, so selectPosition is a spinner position: the
                    // first kept locale whose language equals the device default, e.g. default fr
                    // with [en_US, en_GB, fr_FR] gives 1.
                    if (selectPosition == -1) {
                        if (locale.getLanguage().toLowerCase().equalsIgnoreCase(defaultLanguage)) {
                            selectPosition = index;
                        }
                    }
                    index++;
                }
            }
        }
        SpinnerAdapter adapter = new SpinnerAdapter(localContext, languages);
        spinnerLan.setAdapter(adapter);
        // Clamps to a valid position: -1 (no match) becomes 0, the first listed language.
        int position = Math.max(0, Math.min(selectPosition, languages.size() - 1));
        spinnerLan.setSelection(position);
    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> baseQuickAdapter,
                             View view,
                             int position) {
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> baseQuickAdapter,
                                View view,
                                int action,
                                int position) {
        return false;
    }


    @OnClick
    public void onClick(View view) {
        int psn = view.getId();
        // Read before the branch, although back and clear do not use it.
        final int selectPosition = spinnerLan.getSelectedItemPosition();
        if (psn == R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), this);
        } else if (psn == R.id.tvListen) {
            final String text = getInputText();
            // The position must index into locales and the text must be non-empty; only then is
            // the loading overlay shown and the request handed off.
            if (selectPosition >= 0
                    && selectPosition < locales.size()
                    && !TextUtils.isEmpty(text)) {
                mode = 1;
                showLoading();
                Locale locale = locales.get(selectPosition);
                backgroundExecutor.execute(new TtsOrAudioCutRunnable(this, locale, text, 0));
            }
        } else if (psn == R.id.tvSave) {
            final String text = getInputText();
            // Unlike listen, save shows no loading overlay before handing off its task.
            if (selectPosition >= 0 && selectPosition < locales.size()) {
                if (!TextUtils.isEmpty(getInputText())) {
                    mode = 2;
                    Locale locale = locales.get(selectPosition);
                    backgroundExecutor.execute(new BackgroundTask(this, locale, text, 5));
                }
            }
        } else if (psn == R.id.ivClear) {
            // Emptying the field also runs afterTextChanged, which disables listen and save.
            etText.setText("");
            if (tts.isSpeaking()) {
                tts.stop();
            }
        }


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (seekBar == seekBarPitch) {
            pitch = progressToValue(pitchRange, seekBarPitch);
        } else if (seekBar == seekBarFreq) {
            freq = progressToValue(freqRange, seekBarFreq);
        }
        updateLabels();
    }

    /**
     * Each label is what PathJoiner.appendString writes into the builder, followed by the float
     * value, e.g. 1.0 for the starting pitch.
     */
    public void updateLabels() {
        StringBuilder builder = new StringBuilder();
        PathJoiner.appendString(localContext, R.string.pitch, builder, " ");
        String pitchStr = builder.append(pitch)
                .toString();
        tvPitch.setText(pitchStr);
        builder = new StringBuilder();
        PathJoiner.appendString(localContext, R.string.general_frequency, builder, " ");
        String freqStr = builder.append(freq)
                .toString();
        tvFreq.setText(freqStr);
    }

    private float progressToValue(Range<Float> range, SeekBar seekBar) {
        // Maps progress back to a value: progress 0 gives 0.5 and progress 15 gives 0.5 + 1.5 =
        // 2.0.
        return range.getLower()
                + seekBar.getProgress() / 10F;
    }

    private void setSeekProgress(SeekBar seekBar, Range<Float> range, float value) {
        // Inverse of progressToValue; the int cast truncates, so a value between two steps lands
        // on the lower one.
        seekBar.setProgress((int) ((value - range.getLower()) * 10F));
    }

    public int getSeekSteps(Range<Float> range) {
        // Number of 0.1 steps across the range: (2 - 0.5) * 10 = 15 for both ranges here.
        return (int) ((range.getUpper() - range.getLower()) * 10F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final String text = getInputText();
        // Shows the current character count against the engine's maximum input length.
        tvTextCount.setText(getInputText().length() + "/" + TextToSpeech.getMaxSpeechInputLength());
        // Empty text disables both actions; onClick checks emptiness again before doing any work.
        tvListen.setEnabled(!TextUtils.isEmpty(text));
        tvSave.setEnabled(!TextUtils.isEmpty(text));
    }

    public String getInputText() {
        // Gives an empty string instead of null when the view is not bound or has no text, so
        // callers can check length and emptiness directly.
        return etText == null
                ? ""
                : etText.getText() != null
                ? etText.getText().toString()
                : "";
    }

}
