/*
 * Lets the user send one audio item for speech-to-text transcription, then copy the returned
 * transcript or save it to a text file. onViewCreated fills in the item's cover and name, a
 * one-row playback list, and the format and language radio groups. onClick checks file size, VIP
 * status for the VIP path and network before calling uploadForTranscription. The copy and save
 * actions read queryResponse and outputType. Those two fields are written to the instance-state
 * bundle and read back in restoreState, so a shown result survives recreation.
 */
package com.android.ralletia.musicedit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.AudioListAdapter;
import app.adapter.ItemActionListener;
import app.ads.ViewUtil;
import app.audioutil.AppPrefs;
import app.audioutil.BitmapUtils;
import app.audioutil.ClipboardUtils;
import app.audioutil.FileUtils;
import app.audioutil.NetworkUtils;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import equalizer.EqualizerDefaults;
import app.lyric.LyricInfo;
import app.audio.edit.EditState;
import multipart.ContentType;
import multipart.FileBody;
import multipart.MultipartForm;
import requestbody.HttpRequestBody;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.vip.VipManager;
import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.SpeechToTextTaskBean;
import com.android.ralletia.musicedit.bean.SpeechToTextTaskQueryResponse;
import com.android.ralletia.musicedit.bean.SpeechToTextUploadRequest;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.service.RequestCrypto;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import com.google.gson.Gson;

/**
 * Registered as the adapter's listener, so play, pause and seek taps on the audio row arrive in
 * onItemAction, while player callbacks arrive in onProgress and onStateChanged.
 */
public class SpeechToTextFragment extends AudioItemBaseFragment implements ItemActionListener {

    @BindView(R.id.layoutResult)
    public ViewGroup layoutResult;
    @BindView(R.id.layoutSeparate)
    public ViewGroup layoutSeparate;
    @BindView(R.id.layoutSeparateItems)
    public ViewGroup layoutSeparateItems;
    @BindView(R.id.layoutLanguage)
    public ViewGroup layoutLanguage;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.radio4Items)
    public RadioButton radio4Items;
    @BindView(R.id.etText)
    public AppCompatEditText etText;
    @BindView(R.id.radioGroupLan)
    public RadioGroup radioGroupLan;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.layoutNormal)
    public ViewGroup layoutNormal;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvVipSeparate)
    public AppCompatTextView tvVipSeparate;
    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;
    public AudioListAdapter adapter;
    /**
     * Passed by reference to the AudioListAdapter constructor, so the adapter displays this list;
     * it holds exactly one EditState entry after onViewCreated.
     */
    public ArrayList audioItems = new ArrayList<>();
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.tvSaveAll)
    public AppCompatTextView tvSaveAll;

    @BindView(R.id.layoutVip)
    public ViewGroup layoutVip;

    /**
     * Read once when the fragment is constructed; onViewCreated uses it to show or hide
     * layoutNormal, the non-VIP entry.
     */
    public boolean watchAdEnabled = AppConfigManager.config.enableSpeechToTextWatchAdUse();
    /**
     * Read once when the fragment is constructed; onViewCreated uses it to show or hide layoutVip.
     */
    public boolean proEnabled = AppConfigManager.config.enableSpeechToTextProUse();
    /**
     * Holds the transcription result. It is set to null at the start of each upload, and the copy
     * and save actions return without doing anything while it, its taskBean or its fullText is
     * missing.
     */
    public SpeechToTextTaskQueryResponse queryResponse;


    /**
     * Reads the keys written by onSaveInstanceState. The response is stored as JSON text and
     * parsed back with Gson. Each key is only applied when present, so fields keep their current
     * values on a first launch.
     */
    @Override
    public final void restoreState(final Bundle state) {
        super.restoreState(state);

        Bundle bundle = state;
        if(null != bundle) {
            if(bundle.containsKey("mSpeechToTextResponse")) {
                String response = bundle.getString("mSpeechToTextResponse");
                this.queryResponse = new Gson().fromJson(response, SpeechToTextTaskQueryResponse.class);
            }
            if(bundle.containsKey("mOutputType")) {
                // The fallback 0 selects the two-part plain-text output, the same default the
                // field starts with.
                this.outputType = bundle.getInt("mOutputType", 0);
            }
        }
    }

    /**
     * Turns bracket-timed transcript lines into one sentence. For each non-empty line containing
     * "]", it keeps the trimmed text after the first "]". Every kept piece is followed by ", "
     * except the last array element, which gets "." instead. Example: "[0.00s - 2.00s] hi\n[2.00s
     * - 4.00s] yo" gives "hi, yo.". If the last line has no "]", the result ends in ", ". Empty
     * input or a missing audioItem gives "".
     */
    public final String toPlainText(String text) {
        if(TextUtils.isEmpty(text) || null == this.audioItem) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // A split on "\n" also handles "\r\n" text, because the leftover "\r" is removed by trim.
        // The "\r\n" split only runs when the "\n" split found a single piece.
        String[] sentences = text.split("\n");
        if(sentences.length == 1) {
            sentences = text.split("\r\n");
        }
        for(int i = 0; i < sentences.length; i++) {
            String sentence = sentences[i];
            if(!TextUtils.isEmpty(sentence)) {
                int index = sentence.indexOf("]");
                if(index >= 0) {
                    String plainText = sentence.substring(index + 1).trim();

                    sb.append(plainText);
                    if(i == sentences.length - 1) {
                        sb.append(".");
                    }
                    else {
                        sb.append(", ");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Chooses the transcript format: 0 is two-part, where copy and save pass fullText through
     * toPlainText, and 1 is four-part, where fullText is used unchanged. uploadForTranscription
     * sets it from radioGroup.
     */
    public int outputType = 0;

    /**
     * Replaces the player queue with just this item and starts it from the beginning at full
     * volume. Pausing and clearing come first, so no earlier queue entry plays or stays in the
     * queue.
     */
    public final void playAudio() {
         if(null == this.audioItem) {
             return;
         }
         audioPlayer.pause();
         audioPlayer.clear();
        audioPlayer.addAudioItem(0, this.audioItem.getPath(), this.audioItem);
        audioPlayer.seek(-1, 0L, false);
        audioPlayer.changeVolume(1.0f);
        audioPlayer.play();
    }

    /**
     * Both onClick paths show the loading dialog before calling this, so the early return
     * dismisses that dialog itself.
     */
    public final void uploadForTranscription(boolean useVip) {
        if(this.audioItem == null) {
            LoadingFragment.dismiss(getActivity());
            return;
        }
        // Clearing the previous result first stops copy and save from acting on a transcript from
        // an earlier request.
        this.queryResponse = null;

        //请求参数
        SpeechToTextUploadRequest paramEntity = new SpeechToTextUploadRequest();
        paramEntity.init(this.localContext);
        paramEntity.isVip = useVip;

        // If neither radio button is checked, outputType keeps its previous value.
        int index = this.radioGroup.getCheckedRadioButtonId();
        //1:四段式 0：两段式，默认为两段式
        if(index == R.id.radio2Items) {
            this.outputType = 0;
        }
        else if(index == R.id.radio4Items) {
            this.outputType = 1;
        }

        index = this.radioGroupLan.getCheckedRadioButtonId();
        // Language defaults to "zh" when no button in radioGroupLan is checked.
        String language = "zh";
        if(index == R.id.radioZh) {
            language = "zh";
        }
        else if(index == R.id.radioEn) {
            language = "en";
        }

        paramEntity.language = language;
        // The file hash is computed from the path of the local audio file that is sent as the
        // "file" part below.
        paramEntity.fileMd5 = EqualizerDefaults.md5(this.audioItem.getPath());

        // The request fields are serialized to JSON. That JSON is used for an application/json
        // body and passed to RequestCrypto.encryptString with the fragment's context.
        String json = new Gson().toJson(paramEntity);
        ContentType jsonMediaType = ContentType.of("application/json");
        HttpRequestBody.create(jsonMediaType, json.getBytes());
        ContentType fileMediaType = ContentType.of("*/*");
        File localFile = new File(this.audioItem.getPath());
        FileBody body2 = new FileBody(fileMediaType, localFile);
        MultipartForm.FormPart.create("file", new File(this.audioItem.getPath()).getName(), body2);

        RequestCrypto.encryptString(this.localContext, json);
        throw null;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speech_to_text, null);
    }

    /**
     * Forwards playback position to the adapter so the single row can draw its progress.
     */
    @Override
    public final void onProgress(final long value) {
        if(null != this.adapter) {
            this.adapter.setPlayProgress(value);
        }
    }

    /**
     * Ignores the state code and reads isPlaying from the player directly, so the row's play icon
     * follows the player's actual state.
     */
    @Override
    public final void onStateChanged(final int state) {
        if(null != this.adapter) {
            this.adapter.setPlaying(audioPlayer.isPlaying());
        }
    }

    @Override
    public final void onItemClick2(final RecyclerView.Adapter<?> viewHolder, final View itemView, final int position) {

    }

    /**
     * Handles row actions from the adapter by type code. 100 toggles between pause and playAudio,
     * selecting the row before playing. 101 only pauses. 102 selects the row and seeks to the Long
     * position stored in the item view's tag, then plays; a tag of any other type does nothing. It
     * always returns false.
     */
    @Override
    public final boolean onItemAction(final RecyclerView.Adapter<?> viewHolder, final View itemView, final int position, final int type) {
        Log.i("AudioSeparateFragment", "onItemMoreClick position = " + position + ", type = " + type);
        if(type == 100) {
            if(audioPlayer.isPlaying()) {
                audioPlayer.pause();
                this.adapter.setPlaying(false);
            }
            else {
                adapter.setSelectedPosition(position);
                playAudio();
            }
        }
        else if(type == 101) {
            audioPlayer.pause();
        }
        else if(type == 102) {
            this.adapter.setSelectedPosition(position);
            Object tag = itemView.getTag();
            if(tag instanceof Long) {
                long progress = (Long) tag;
                audioPlayer.seek(-1, progress, false);
                audioPlayer.play();
            }
        }
        return false;
    }

    /**
     * Both upload buttons run the same checks in order: pause playback, require an item, reject
     * files over 50 MiB (50 × 1024 × 1024 = 52,428,800 bytes), require a non-VPN connection, then
     * show the loading dialog and upload. The VIP button also requires VIP status and opens the
     * pro page when it is missing.
     */
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.vipViewNormal) {
            pauseAudio();

            if(null == this.audioItem) {
                return;
            }
            long max = 50L * 1024 * 1024;
            if(FileUtils.getFileSize(this.audioItem.getPath()) > max) {
                ToastUtils.show(localContext, localContext.getString(R.string.file_too_big));
                return;
            }

            // This check appears only on the VIP path; a non-VIP user is shown a toast and taken
            // to the pro page instead of uploading.
            if(!VipManager.isVip(this.localContext)) {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.have_not_vip));
                FragmentRoute.showProPage(getActivity());
                return;
            }

            if(!NetworkUtils.hasNonVpnConnection(this.localContext)) {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.network_not_connect));
                return;
            }

            LoadingFragment.show2(getActivity(), this.localContext.getString(R.string.uploading));
            uploadForTranscription(true);
        }
        else if(id == R.id.viewNormal) {
            pauseAudio();
            if(null == this.audioItem) {
                return;
            }
            long max = 50L * 1024 * 1024;
            if(FileUtils.getFileSize(this.audioItem.getPath()) > max) {
                ToastUtils.show(localContext, localContext.getString(R.string.file_too_big));
                return;
            }
            if(!NetworkUtils.hasNonVpnConnection(this.localContext)) {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.network_not_connect));
                return;
            }

            LoadingFragment.show2(this.getActivity(), this.localContext.getString(R.string.uploading));
            uploadForTranscription(false);

            Objects.requireNonNull(this.adManager);
            Objects.requireNonNull(this.adManager);
        }
        else if(id == R.id.ivTitleBack) {
            FragmentRoute.popFragment(getActivity(), this);
        }
        else if(id == R.id.tvCopy) {
            pauseAudio();
            if(null == this.audioItem) {
                return;
            }
            if(null == this.queryResponse || null == this.queryResponse.taskBean || TextUtils.isEmpty(this.queryResponse.taskBean.fullText)) {
                return;
            }

            // outputType 0 copies the comma-joined plain text from toPlainText; any other value
            // copies fullText as returned.
            String text = this.outputType == 0 ? toPlainText(this.queryResponse.taskBean.fullText) : this.queryResponse.taskBean.fullText;
            ClipboardUtils.copyToClipboard(this.localContext, text);
            ToastUtils.show(this.localContext, this.localContext.getString(R.string.have_copied));
        }
        else if(id == R.id.tvSaveAll) {
            pauseAudio();

            if(null == this.audioItem) {
                return;
            }
            if(null == this.queryResponse || null == this.queryResponse.taskBean || TextUtils.isEmpty(this.queryResponse.taskBean.fullText)) {
                return;
            }

            // Builds the file name in the documents editor directory. It is "<title>.txt", or
            // "<title>_<millis>.txt" if that file already exists. With an empty title it is always
            // the timestamped form, with nothing before the underscore.
            String text = this.outputType == 0 ? toPlainText(this.queryResponse.taskBean.fullText) : this.queryResponse.taskBean.fullText;
            String path;
            if(!TextUtils.isEmpty(this.audioItem.getTitle())) {
                path = AppPrefs.getDocumentsEditorDir() + File.separator + this.audioItem.getTitle() + ".txt";
                if(FileUtils.fileExists(path)) {
                    path = AppPrefs.getDocumentsEditorDir() + File.separator + this.audioItem.getTitle() + "_" + System.currentTimeMillis() + ".txt";
                }
            }
            else {
                path = AppPrefs.getDocumentsEditorDir() + File.separator + this.audioItem.getTitle() + "_" + System.currentTimeMillis() + ".txt";
            }
            // String.getBytes() without an argument encodes the text in the platform default
            // charset.
            FileUtils.writeBytes(new File(path), text.getBytes());
        }
    }

    /**
     * Writes the same keys restoreState reads. A null response is stored as an empty string rather
     * than skipped, so the key is always present.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mSpeechToTextResponse", this.queryResponse == null ? "" : new Gson().toJson(this.queryResponse));
        outState.putInt("mOutputType", this.outputType);
    }

    /**
     * Builds a LyricInfo holding the item's title and duration. A line is added for each bracketed
     * line whose timing, with the brackets and the text removed, splits on "-" into at least two
     * parts.
     */
    private void setupLyric(String lyric) {
        if(TextUtils.isEmpty(lyric) || null == this.audioItem) {
            return;
        }

        LyricInfo entity = new LyricInfo();
        entity.duration = this.audioItem.getTotalDuration();
        entity.title = this.audioItem.getTitle();
        // Same line splitting as toPlainText: "\r\n" is only tried when "\n" yields a single
        // piece.
        final String[] sentences = lyric.split("\n");
        String[] lines = sentences.length == 1 ? lyric.split("\r\n") : sentences;
        for(int i = 0; i < lines.length; i++) {
            String sentence = lines[i];
            if(!TextUtils.isEmpty(sentence)) {
                int index = sentence.indexOf("]");
                if(index >= 0) {

                    //提取正文
                    String plainText = sentence.substring(index + 1).trim();
                    //提取时间
                    String[] times = sentence.replace("[", "").replace("]", "").replace(plainText, "").split("-");
                    if(times.length >= 2) {
                        // The start time in whole seconds becomes milliseconds. " 17.00s " is
                        // trimmed to "17.00s", loses "s" to give "17.00", loses ".00" to give
                        // "17", and becomes 17000. A fraction other than ".00", such as "17.50s",
                        // leaves "17.50", and Long.parseLong throws NumberFormatException.
                        long start = Long.parseLong(times[0].trim().replace("s", "").replace("[", "").replace(".00", "")) * 1000L;
                        String timeString = TimeFormats.formatDuration(start * 1000L);
                        entity.lines.add(new LyricInfo.Line(plainText, timeString));
                    }
                }
            }
        }

        entity.toString();
    }

    /**
     * Everything in the block depends on audioItem; without it the views keep their layout
     * defaults.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(null != this.audioItem) {
            // Uses the embedded cover when the loaded bitmap is valid; otherwise it shows a fitted
            // placeholder icon.
            Bitmap bitmap = ImageCache.getInstance().loadCover(this.audioItem.getPath());
            if(BitmapUtils.isValid(bitmap)) {
                this.ivAudio.setImageBitmap(bitmap);
            }
            else {
                this.ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.ivAudio.setImageResource(R.mipmap.audio_shiting);
            }
            this.tvAudioName.setText(FileUtils.getFileNameWithoutExtension(new File(this.audioItem.getPath())));
            this.tvSave.setVisibility(View.INVISIBLE);


            this.tvTitle.setText(this.title);



            // The list is cleared before the single entry is added, so a recreated view does not
            // show the item twice.
            this.audioItems.clear();
            ArrayList entries = new ArrayList<>();
            EditState entry = new EditState();
            entry.title = this.localContext.getString(R.string.origin_audio);
            entry.item = this.audioItem;
            entries.add(entry);
            this.audioItems.addAll(entries);
            this.rvAudio.setItemAnimator(null);
            this.rvAudio.setLayoutManager(new LinearLayoutManager(getContext()));
            this.rvAudio.setNestedScrollingEnabled(false);
            // The adapter is created only once. On later view creations the existing adapter is
            // kept and attached to the new RecyclerView here.
            if(null == this.adapter) {
                this.adapter = new AudioListAdapter(this.rvAudio, this.localContext, this.audioItems);
                this.adapter.listener = this;
            }
            this.rvAudio.setAdapter(this.adapter);


            // Starts with the result area and text field hidden and the format and language
            // choices shown, with two-part output and "zh" preselected.
            ViewUtil.setVisible(this.layoutResult, false);
            ViewUtil.setVisible(this.layoutSeparateItems, true);
            ViewUtil.setVisible(this.layoutSeparate, true);
            ViewUtil.setVisible(this.etText, false);
            ViewUtil.setVisible(this.layoutLanguage, true);
            this.radioGroup.check(R.id.radio2Items);
            this.tvVipSeparate.setText("" + "VIP " + this.title);
            this.radioGroupLan.check(R.id.radioZh);


            // Each upload entry is shown only when its config flag, read when the fragment was
            // created, is enabled.
            ViewUtil.setVisible(this.layoutNormal, watchAdEnabled);
            ViewUtil.setVisible(this.layoutVip, proEnabled);
        }
        // Runs setupLyric on a fixed sample of "[start s - end s] text" lines. This call sits
        // outside the audioItem check, but setupLyric returns at once when audioItem is null.
        setupLyric("[0.00s - 17.00s] \u4e5f\u8a31\u653e\u68c4 \u624d\u80fd\u9760\u8fd1\u4f60 \u4e0d\u518d\u5efa\u8b70 \u4f60\u624d\u6703\u628a\u6211\u8a18\u61b6\u8d77\n[17.00s - 28.00s] \u6642\u9593\u7d2f\u7a4d \u9019\u5269\u4e0b\u7684\u6545\u4e8b \u56de\u61b6\u88e1\u5bc2\u5bde\u7684\u60f3\u8d77\n[28.00s - 40.00s] \u6211\u8981\u8a66\u8457\u96e2\u958b\u4f60 \u4e0d\u8981\u518d\u60f3\u4f60 \u96d6\u7136\u9019\u4e26\u4e0d\u662f\u6211\u672c\u610f\n[40.00s - 52.00s] \u4f60\u66fe\u8aaa\u904e \u6703\u6c38\u9060\u611b\u6211 \u4e5f\u8a31\u627f\u8afe\u4e0d\u904e\u56e0\u70ba\u6c92\u628a\u63e1\n[52.00s - 62.00s] \u5225\u7528\u8457\u6211 \u5728\u5207\u773c\u5403\u4ec0\u9ebc \u7576\u7d50\u679c\u662f\u90a3\u9ebc\u9072\u843d\u843d\n[63.00s - 74.00s] \u4ee5\u70ba\u4f60\u6703\u8aaa\u4ec0\u9ebc \u624d\u6703\u96e2\u958b\u6211 \u4f60\u53ea\u662f\u8f49\u904e\u982d\u4e0d\u770b\u6211\n[75.00s - 85.00s] \u4e0d\u8981\u53ef\u4ee5\u8aaa \u4f60\u9084\u611b\u6211\n[86.00s - 97.00s] \u7576\u770b\u6e05\u671d\u8d77\u671d\u843d \u53ea\u6709\u4f60\u8a18\u5f97\u6211\n[104.00s - 115.00s] \u4f60\u66fe\u8aaa\u904e \u6703\u6c38\u9060\u611b\u6211 \u4e5f\u8a31\u627f\u8afe\u4e0d\u904e\u8b49\u660e\u6c92\u628a\u63e1\n[115.00s - 125.00s] \u4e0d\u7528\u96e3\u904e \u4e0d\u7528\u63a9\u98fe\u4ec0\u9ebc \u7576\u7d50\u679c\u662f\u90a3\u9ebc\u9072\u843d\u843d\n[125.00s - 137.00s] \u5176\u5be6\u4e0d\u5fc5\u8aaa\u4ec0\u9ebc \u624d\u80fd\u96e2\u958b\u6211 \u8d77\u78bc\u90a3\u4e9b\u7d93\u904e\u5c6c\u65bc\u6211\n[155.00s - 173.00s] \u4e5f\u8a31\u653e\u68c4 \u624d\u80fd\u9760\u8fd1\u4f60 \u4e0d\u518d\u898b\u4f60 \u4f60\u624d\u6703\u628a\u6211\u8a18\u61b6\u8d77\n[173.00s - 184.00s] \u6642\u9593\u7d2f\u7a4d \u9019\u5269\u4e0b\u7684\u6545\u4e8b \u56de\u61b6\u88e1\u611b\u60c5\u7684\u60f3\u8d77\n[184.00s - 190.00s] \u6211\u4ee5\u70ba\u4e0d\u7559\u75d5\u8de1 \u601d\u5ff5\u537b\u6eff\u610f\n[190.00s - 195.00s] \u5fd8\u8a18\u8457\u4ee3\u8868\u4e86\u6211\u7684\u5fc3\n[196.00s - 206.00s] \u4e0d\u8981\u53ef\u4ee5\u8aaa \u4f60\u9084\u611b\u6211\n[207.00s - 218.00s] \u7576\u770b\u6e05\u671d\u8d77\u671d\u843d \u53ea\u6709\u4f60\u8a18\u5f97\u6211\n[219.00s - 230.00s] \u5982\u679c\u4f60\u6703\u5922\u898b\u6211 \u8acb\u4f60\u518d\u62b1\u7dca\u6211\n[236.00s - 241.00s] \u8a5e\u66f2 \u674e\u5b97\u76db\n[241.00s - 246.00s] \u7de8\u66f2 \u674e\u5b97\u76db\n");
    }
}
