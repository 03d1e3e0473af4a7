/*
 * Drives a text-to-speech screen. The user types up to 3000 characters, picks a speaker and mood,
 * and sets speed, pitch and volume sliders. A request built from these runs on a background
 * thread, and the audio items it yields are queued into the inherited player for preview and later
 * saving. The speaker list is read from cached preferences before anything else is set up. Audio
 * items, speaker list, chosen speaker, mood position and the last request JSON survive recreation
 * as JSON strings in the saved-state bundle. Longer texts and VIP speakers are gated behind the
 * VIP page or an ad.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.adapter.SpeakerMoodAdapter;
import com.android.ralletia.musicedit.bean.SpeakerBean;
import com.android.ralletia.musicedit.bean.SpeakerListRequest;
import com.android.ralletia.musicedit.bean.SpeakerListResponse;
import com.android.ralletia.musicedit.bean.SpeakerMood;
import com.android.ralletia.musicedit.bean.TextToSpeechRequest;
import com.android.ralletia.musicedit.service.RequestCrypto;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import app.adapter.ItemActionListener;
import app.ads.ViewUtil;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import app.audioutil.NetworkUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import event.IntervalEvent;
import event.SpeakerSelectEvent;
import keyboard.KeyboardUtils;
import app.ipc.DeferredTaskRunnable;
import app.ipc.DispatchRunnable;
import app.ipc.FragmentTaskRunnable;
import app.ipc.UiTaskRunnable;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.transcode.BackgroundTask2;
import app.vip.VipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;

/**
 * 文字转语音
 */
public class TTSFragment extends BaseAudioFragment implements
        SeekBar.OnSeekBarChangeListener,
        TextWatcher, ItemActionListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Used both as the default mood position and as the player track that every generated item is
     * added to in preparePlayback.
     */
    public static final int INITIAL_INDEX = 0;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.tvVolume)
    public AppCompatTextView tvVolume;
    @BindView(R.id.seekBarVolume)
    public AppCompatSeekBar seekBarVolume;
    @BindView(R.id.tvPitch)
    public AppCompatTextView tvPitch;
    @BindView(R.id.seekBarPitch)
    public AppCompatSeekBar seekBarPitch;
    @BindView(R.id.tvSpeed)
    public AppCompatTextView tvSpeed;
    @BindView(R.id.seekBarSpeed)
    public AppCompatSeekBar seekBarSpeed;
    @BindView(R.id.tvListen)
    public AppCompatTextView tvListen;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.etText)
    public AppCompatEditText etText;
    @BindView(R.id.tvTextCount)
    public AppCompatTextView tvTextCount;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvSpeakerName)
    public AppCompatTextView tvSpeakerName;
    @BindView(R.id.rvMood)
    public RecyclerView rvMood;
    @BindView(R.id.ivSpeaker)
    public AppCompatImageView ivSpeaker;
    /**
     * Slider values as shown in the labels. Each is kept inside its range below, and the slider
     * progress is always this value minus the range's lower bound.
     */
    public int pitch = 5;
    public int speed = 10;
    public int volume = 10;
    /**
     * Each slider's max is upper minus lower. Pitch runs 0..9 (max 9), volume 1..30 (max 29) and
     * speed 1..50 (max 49).
     */
    public final Range<Integer> pitchRange = new Range<>(0, 9);
    public final Range<Integer> volumeRange = new Range<>(1, 30);
    public final Range<Integer> speedRange = new Range<>(1, 50);
    public SpeakerListResponse speakerList = new SpeakerListResponse();
    /**
     * Starts as the first entry of the cached list in onViewCreated. It is replaced by a restored
     * or event-selected speaker, and buildRequest reads its id.
     */
    public SpeakerBean speaker;
    /**
     * Holds the JSON of an earlier request. requestSpeech compares against it to replay existing
     * audio instead of generating again.
     */
    public String lastRequestJson = "";
    public SpeakerMoodAdapter moodAdapter;
    public final ArrayList unusedList = new ArrayList<>();
    public List<AudioItem> audioItems = new ArrayList<>();
    /**
     * Kept apart from the adapter because showSpeaker rebuilds the adapter on every call and seeds
     * it from this value.
     */
    public int selectedMoodPosition = INITIAL_INDEX;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the layout's root layout parameters are not resolved
        // against the container.
        return inflater.inflate(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.layout.fragment_tts, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The length filter caps typing at 3000 characters, which matches the "n/3000" counter
        // kept by afterTextChanged.
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
        etText.addTextChangedListener(this);
        tvTitle.setText(localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.text_to_audio));
        tvTextCount.setText("0/3000");

        // Sets each slider's max before its progress so the progress fits the new max. Speed 10 in
        // 1..50 gives max 49 and progress 9.
        seekBarSpeed.setMax(rangeSpan(speedRange));
        seekBarSpeed.setProgress(progressFromValue(seekBarSpeed, speedRange, speed));
        seekBarSpeed.setOnSeekBarChangeListener(this);

        seekBarPitch.setMax(rangeSpan(pitchRange));
        seekBarPitch.setProgress(progressFromValue(seekBarPitch, pitchRange, pitch));
        seekBarPitch.setOnSeekBarChangeListener(this);

        seekBarVolume.setMax(rangeSpan(volumeRange));
        seekBarVolume.setProgress(progressFromValue(seekBarVolume, volumeRange, volume));
        seekBarVolume.setOnSeekBarChangeListener(this);

        seekBarPos.setOnSeekBarChangeListener(this);

        // Writes the default values into the labels, since setting progress here may happen before
        // any listener could update them.
        updateLabels();

        Gson jsonParser = new Gson();
        String json = AppPrefs.getString(localContext, "mSpeakerList");
        // A parse failure is only logged and leaves the empty default list in place, which then
        // falls into the branch below.
        if (!TextUtils.isEmpty(json)) {
            try {
                SpeakerListResponse mSpeakerListResponse = jsonParser.fromJson(json, SpeakerListResponse.class);
                if (mSpeakerListResponse != null) {
                    speakerList = mSpeakerListResponse;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (speakerList == null || speakerList.speakerBeanList == null || speakerList.speakerBeanList.isEmpty()) {

            SpeakerListRequest request = new SpeakerListRequest();
            RequestCrypto.encryptString(localContext, new Gson().toJson(request));
            RequestCrypto.encryptJsonBody(request);
            LoadingFragment.show2(getActivity(), localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.loading));
            // without a cached speaker list this path always ends in an exception
            throw null;
        }

        // The default speaker is shown first; a saved state below may replace it, and it is shown
        // again afterwards.
        speaker = speakerList.speakerBeanList.get(0);
        showSpeaker();
        // Restores the keys written by onSaveInstanceState. An empty string means the value was
        // null when saved and is skipped, so the defaults stay.
        if (savedInstanceState != null) {
            Gson jsonParser2 = new Gson();
            selectedMoodPosition = savedInstanceState.getInt("mSelectAdapterMood", INITIAL_INDEX);
            lastRequestJson = savedInstanceState.getString("mLastRequestJson", "");
            String audioListJson = savedInstanceState.getString("mAudioItemList", "");
            if (!TextUtils.isEmpty(audioListJson)) {
                try {
                    audioItems = jsonParser2.fromJson(audioListJson, new TypeToken<List<AudioItem>>() {
                    }.getType());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            String speakerListJson = savedInstanceState.getString("mSpeakerList", "");
            if (!TextUtils.isEmpty(speakerListJson)) {
                try {
                    speakerList = jsonParser2.fromJson(speakerListJson, SpeakerListResponse.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            String speakerJson = savedInstanceState.getString("mSpeaker", "");
            if (!TextUtils.isEmpty(speakerJson)) {
                try {
                    speaker = jsonParser2.fromJson(speakerJson, SpeakerBean.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // Called again so that a restored speaker and mood position replace the default ones in
        // the views and in a new mood adapter.
        showSpeaker();
        // Loads any restored audio items into the player so the restored audio can play straight
        // away.
        preparePlayback();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson jsonParser = new Gson();
        // Null fields are stored as "", which the restore code treats as absent rather than trying
        // to parse.
        String audioListJson = audioItems == null ? "" : jsonParser.toJson(audioItems);
        outState.putString("mAudioItemList", audioListJson);

        String speakerListJson = speakerList == null ? "" : jsonParser.toJson(speakerList);
        outState.putString("mSpeakerList", speakerListJson);

        String speakerJson = speaker == null ? "" : jsonParser.toJson(speaker);
        outState.putString("mSpeaker", speakerJson);

        outState.putString("mLastRequestJson", lastRequestJson);
        outState.putInt("mSelectAdapterMood", selectedMoodPosition);
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        List<AudioItem> clonedItems = new ArrayList<>();
        long startTime = 0;
        for (int i = 0; i < audioItems.size(); i++) {
            AudioItem currentItem = audioItems.get(i);
            if (currentItem.isValid()) {
                AudioItem newItem = new AudioItem();
                newItem.copy(currentItem);
                newItem.setRow(0);
                newItem.setColumn(i);
                newItem.setStartTimeInTrack(startTime);
                clonedItems.add(newItem);
                // The offset grows only by valid items, so invalid ones take no space on the
                // timeline.
                startTime += currentItem.getTotalDuration();
            }

        }
        return clonedItems;
    }

    @Override
    public final void openSaveSelect() {
        // Builds the copied list just to test whether any valid item exists; without one, the user
        // gets a toast and nothing is saved.
        if (getAudioItems().isEmpty()) {
            ToastUtils.show(localContext, localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.empty_add_audio_files));
            return;
        }
        // Pauses playback before saving. VIP users save at once; others go through the ad path
        // with task code 9.
        pauseAudio();
        if (VipManager.isVip(localContext)) {

            startSave();
        } else {

            runWhenAdReady(new FragmentTaskRunnable(this, 9));
        }
    }

    @Override
    public final AudioSaveParam getSaveParam() {

        // Starts from the default parameters at the synthesis path and takes the sample rate from
        // the first item, if there is one, so the output matches the generated audio.
        AudioSaveParam saveParam = AudioSaveUtil.createDefaultParam(AudioSaveUtil.getSynthesisPath(localContext));
        if (!audioItems.isEmpty()) {
            AudioItem audioItem = audioItems.get(0);
            saveParam.freq = audioItem.getSampleRate();
        }
        return saveParam;
    }

    @Override
    public final void onProgress(long position) {
        if (!audioItems.isEmpty()) {
            if (seekBarPos != null) {
                if (!seekBarPos.isPressed()) {
                    tvCurPos.setText(app.audioutil.TimeFormats.formatTime(position));

                    seekBarPos.setProgress((int) (position / 1000L / 1000L));
                }
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        // Hides the keyboard first for every click, so text entry ends before navigation or
        // playback.
        KeyboardUtils.hideKeyboard(getActivity());
        int id = view.getId();
        if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), this);
        } else if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvListen) {
            // Listen and save both need a speaker and non-empty text. The toast text asks the user
            // to enter text.
            if (speakerList == null || speaker == null) return;
            if (TextUtils.isEmpty(getInputText())) {
                ToastUtils.show(localContext, "请输入文字");
            } else {

                // Passes true so the text sent is capped at 200 characters, giving a short
                // preview.
                requestSpeech(true, new DispatchRunnable(this, 9));
            }
        } else if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvSave) {
            if (speakerList == null || speaker == null) return;
            if (TextUtils.isEmpty(getInputText())) {
                ToastUtils.show(localContext, "请输入文字");
            } else {
                // Saving is blocked behind the VIP page when the speaker is a VIP one or the text
                // is over 200 characters and the user is not VIP. Otherwise it goes through the ad
                // path with task code 6.
                if (needsVip() && !VipManager.isVip(localContext)) {

                    FragmentRoute.openVipPage(getActivity());
                } else {

                    runWhenAdReady(new DeferredTaskRunnable(this, 6));
                }
            }
        } else if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.layoutClear) {
            etText.setText("");
        } else if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvChangeSpeaker) {
            //  跳转
            Bundle bundle = new Bundle();
            // Passes the whole list as JSON along with the current id, so the picker can mark the
            // speaker in use. Its choice comes back through SpeakerSelectEvent.
            bundle.putString("KEY_SPEAKER_LIST", speakerList == null ? "" : new Gson().toJson(speakerList));
            bundle.putString("KEY_USING_SPEAKER_ID", speaker == null ? "" : speaker.speakerId);
            FragmentRoute.openFragment(getActivity(), SpeakerFragment.class, bundle);
        } else if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.layoutInterval) {
            FragmentActivity activity = getActivity();
            // The interval dialog is shown only on a live activity. Its result arrives as an
            // IntervalEvent.
            if (activity != null && !activity.isFinishing()) {
                FragmentRoute.showFragment(activity, TTSIntervalFragment.class, null);
            }

        } else if (id == com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.ivPlayPause) {
            // With nothing queued, the button does nothing. Otherwise it toggles between pause and
            // play.
            if (audioItems.isEmpty()) return;

            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }

        }
    }

    @Subscribe
    public void onEvent(SpeakerSelectEvent event) {
        SpeakerListResponse response = speakerList;
        if (response == null) return;
        for (SpeakerBean bean : response.speakerBeanList) {
            if (bean.speakerId.equalsIgnoreCase(event.speakerId)) {
                speaker = bean;
                break;
            }
        }
        selectedMoodPosition = 0;
        showSpeaker();
    }

    @Subscribe
    public void onEvent(final IntervalEvent event) {
        if (event.seconds == 0) return;
        String old = etText.getText() == null ? "" : etText.getText().toString();
        int cursorPosition = etText.getSelectionStart();
        if (cursorPosition >= 0) {
            final String text = java.lang.String.format("[%ss]", event.seconds);
            String s1 = old.substring(0, cursorPosition);
            String s2 = old.substring(cursorPosition, old.length());
            etText.setText(s1 + text + s2);
            etText.setSelection(text.length() + cursorPosition);
        }
    }

    /**
     * Rebuilds the player queue from audioItems in list order. Each item with a path gets the
     * running start offset on the item itself, so start times follow from the item order. Null
     * items and items with empty paths are skipped and take no time.
     */
    public final void preparePlayback() {

        audioPlayer.pause();
        audioPlayer.clear();
        long count = 0;
        for (AudioItem audioItem : audioItems) {
            if (audioItem == null) {
                continue;
            }
            String path = audioItem.getPath();
            if (!TextUtils.isEmpty(path)) {

                audioItem.setStartTimeInTrack(count);
                audioPlayer.addAudioItem(INITIAL_INDEX, path, audioItem);
                count += audioItem.getTotalDuration();
            }

        }

        // Rewinds to the start after the queue is rebuilt.
        audioPlayer.seek(-1, 0, false);

        // Posted so the duration labels update after the current work finishes, on the thread
        // ThreadUtil posts to.
        ThreadUtil.post(this::showDuration);

    }

    /**
     * Deletes each item's file on disk and then empties the list, so the items no longer point at
     * files that are gone.
     */
    public final void clearAudioFiles() {
        if (audioItems == null) return;
        for (AudioItem audioItem : audioItems) {
            if (audioItem == null) continue;

            File file = new File(audioItem.getPath());
            FileUtils.deleteFile(file);

        }
        audioItems.clear();
    }

    /**
     * Gives the slider max for a range. For example, 1..30 gives 29.
     */
    public final int rangeSpan(Range<Integer> range) {
        return range.getUpper() - range.getLower();
    }

    public final String getInputText() {
        if (etText == null) return "";
        return etText.getText() == null ? "" : etText.getText().toString();
    }

    /**
     * Turns a display value into slider progress by subtracting the lower bound. For example,
     * volume 10 in 1..30 gives 9. valueFromProgress does the inverse.
     */
    public final int progressFromValue(SeekBar seekBar, Range<Integer> range, float value) {
        seekBar.getMax();
        return (int) (value - range.getLower());
    }

    /**
     * Needs showSpeaker to have run, since it reads speaker and moodAdapter. Line breaks, literal
     * backslash-n sequences and each whitespace character all become commas, so "a b\nc" is sent
     * as "a,b,c".
     */
    public final TextToSpeechRequest buildRequest(String inputText) {

        inputText = TextUtils.isEmpty(inputText) ? "" : inputText;
        inputText = inputText.replaceAll("(\\r\\n|\\n|\\\\n|\\s)", ",");
        TextToSpeechRequest request = new TextToSpeechRequest();
        request.speakerId = speaker.speakerId;
        request.text = inputText;

        SpeakerMoodAdapter adapter = moodAdapter;
        int adapterPosition = adapter.selectedPosition;
        // The mood is set only when the adapter has a selection and the item at that position
        // exists.
        if (adapterPosition >= 0) {
            SpeakerMood mood = (SpeakerMood) adapter.getItem(adapterPosition);
            if (mood != null) request.mood = mood.motionStyle;
        }
        // Speed and volume are sent as raw slider progress, that is value minus lower bound. Speed
        // 10 is sent as 9.
        request.speed = seekBarSpeed.getProgress();
        request.volume = seekBarVolume.getProgress();
        return request;
    }

    /**
     * Adds the lower bound back to the progress. Progress 9 on the 1..50 speed slider gives 10.
     */
    public final int valueFromProgress(SeekBar seekBar, Range<Integer> range) {
        int progress = seekBar.getProgress();
        return range.getLower() + progress;
    }

    public final void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public final TextToSpeechRequest createRequest(String inputText) {
        return buildRequest(inputText);
    }

    public final void mergeOutputFiles() {
        startSave();
    }

    public final void generateSpeech(boolean limitLength, Runnable callback) {
        requestSpeech(limitLength, callback);
    }

    public final void showDuration() {
        if (seekBarPos != null) {
            // Uses the same microsecond-to-second scale as onProgress, so the slider max and the
            // progress agree.
            seekBarPos.setMax((int) (totalDuration() / 1000L / 1000L));
            tvTotalDuration.setText(app.audioutil.TimeFormats.formatTime(totalDuration()));
        }
    }

    /**
     * True for a VIP speaker or text over 200 characters. updateSaveButton and the save click both
     * use it, so the style and the gate stay in step.
     */
    public final boolean needsVip() {
        if (speaker == null) return false;
        String text = getInputText();
        return speaker.vipSpeaker || text.length() > 200;
    }

    /**
     * Sums over every item, including items preparePlayback skipped for having no path.
     */
    public final long totalDuration() {
        long sum = INITIAL_INDEX;
        for (AudioItem audioItem : audioItems) {
            sum += audioItem.getTotalDuration();
        }
        return sum;
    }

    public final void updateLabels() {
        String speedText = localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.speed) + " " + speed;
        tvSpeed.setText(speedText);
        String pitchText = localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.pitch) + " " + pitch;
        tvPitch.setText(pitchText);
        String volumeText = localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.general_volume) + " " + volume;
        tvVolume.setText(volumeText);
    }

    /**
     * Returns at once with no speaker. The mood list is hidden unless the speaker has more than
     * two moods, in which case the name also shows the mood count. A new adapter is built on every
     * call, seeded with selectedMoodPosition.
     */
    public final void showSpeaker() {
        if (speaker == null) return;

        com.bumptech.glide.Glide.with(this).load(speaker.profileUrl).placeholder(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.mipmap.ic_normal_user_logo).into(ivSpeaker);
        ViewUtil.setVisible(rvMood, false);
        tvSpeakerName.setText(speaker.speakerName);
        if (speaker.moodList.size() > 2) {

            ViewUtil.setVisible(rvMood, true);
            String moodDesc = String.format(localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.mood_format_desc), speaker.moodList.size());
            tvSpeakerName.setText(speaker.speakerName + "（" + moodDesc + "）");
        }

        moodAdapter = new SpeakerMoodAdapter(speaker.moodList);
        moodAdapter.setOnItemClickListener(this);
        moodAdapter.selectedPosition = selectedMoodPosition;
        moodAdapter.notifyDataSetChanged();
        rvMood.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvMood.setAdapter(moodAdapter);
        // The save style hangs on the speaker's VIP flag, so it is refreshed whenever the speaker
        // changes.
        updateSaveButton();
    }

    public final void updateSaveButton() {

        tvSave.setTextColor(ContextCompat.getColor(localContext, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.color.white));
        tvSave.setBackgroundDrawable(ContextCompat.getDrawable(localContext, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.drawable.tts_listen_drawable));
        if (needsVip()) {

            tvSave.setTextColor(ContextCompat.getColor(localContext, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.color.color_text_view));
            tvSave.setBackgroundDrawable(ContextCompat.getDrawable(localContext, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.drawable.tts_vip_back_drawable));
        }

    }

    public final void requestSpeech(boolean limitLength, Runnable callback) {

        if (!NetworkUtils.hasNonVpnConnection(localContext)) {
            ToastUtils.show(localContext, localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.network_not_available));
            return;
        }

        if (NetworkUtils.hasVpnConnection(localContext)) {
            ToastUtils.show(localContext, localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.close_vpn));
            return;
        }

        if (audioPlayer != null) {
            audioPlayer.pause();
        }

        TextToSpeechRequest request = buildRequest(getInputText());
        Gson jsonParser = new Gson();
        String requestJson = jsonParser.toJson(request);

        // The comparison uses the request before truncation. If audio exists and the JSON matches
        // lastRequestJson, the player is rebuilt and played again with no network call.
        if (!audioItems.isEmpty() && lastRequestJson.equals(requestJson)) {

            preparePlayback();
            audioPlayer.play();
            return;
        }
        // When limited, text over 200 characters keeps its first 199 characters. A 250-character
        // text is sent as 199.
        if (limitLength && request.text.length() > 200) {
            request.text = request.text.substring(0, 199);
        }
        // Shows the loading dialog, then hands the request and callback to a background thread so
        // the UI thread is not blocked.
        LoadingFragment.show2(getActivity(), localContext.getString(com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.string.loading));
        new Thread(new BackgroundTask2(this, request, callback, 1)).start();
    }

    @Override
    public final long getTotalDuration3() {
        return totalDuration();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pauses playback so audio stops once the fragment is gone.
        pauseAudio();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Refreshes the counter and the save style together, since text over 200 characters turns
        // on the VIP style.
        tvTextCount.setText(getInputText().length() + "/3000");
        updateSaveButton();
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {

    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        return false;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpeakerMoodAdapter currentAdapter = moodAdapter;
        if (adapter == currentAdapter) {
            currentAdapter.selectedPosition = position;
            currentAdapter.notifyDataSetChanged();
            selectedMoodPosition = position;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == seekBarPitch) {
            pitch = valueFromProgress(seekBar, pitchRange);
        } else if (seekBar == seekBarSpeed) {
            speed = valueFromProgress(seekBar, speedRange);
        } else if (seekBar == seekBarVolume) {
            volume = valueFromProgress(seekBar, volumeRange);
        } else if (seekBar == seekBarPos) {

            tvCurPos.setText(app.audioutil.TimeFormats.formatTime(progress * 1000L * 1000L));
        }
        updateLabels();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

        // Pauses playback as soon as any slider is grabbed, not only the position slider.
        pauseAudio();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == seekBarPos) {
            if (audioItems == null) return;
            long seekTimeUs = app.audioutil.TimeFormats.secondsToUs(seekBar.getProgress());
            audioPlayer.seekAndPlay(0, seekTimeUs, false);
            audioPlayer.play();
            tvCurPos.setText(app.audioutil.TimeFormats.formatTime(seekTimeUs));
        }
    }

    @Override
    public final void onStateChanged(int state) {

        // Posts the play/pause icon update to the main thread, only while the view is still bound.
        if (ivPlayPause != null) mainHandler.post(new UiTaskRunnable(this, 7));
    }
}
