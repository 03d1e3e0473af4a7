/*
 * Lets the user pick a file name, encoder format, sample rate, channel count and bit rate for
 * saving audio, then writes the choices back as JSON. onViewCreated reads the output parameters
 * and source items from the fragment arguments, derives source defaults, restores the last choices
 * from preferences and fills the format spinner from the encoder profiles. Each update*Spinner
 * method rebuilds one spinner from currentFormat and mirrors its values in a parallel list, where
 * -99 stands for keeping the source value. applySpinnerSelection maps the selected positions back
 * through those lists into outputParam. A format change must be followed by all three update calls
 * so the lists and spinners stay in step.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.SpinnerAdapter;
import app.audio.edit.BufferPool;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.EncoderProfiles;
import app.audioutil.FileNameFilter;
import app.audioutil.FileUtils;
import app.audioutil.ToastUtils;
import app.ipc.UiActionTask;
import app.util.FileNameSanitizer;
import json.JsonParser;
import com.android.ralletia.musicedit.util.FragmentRoute;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioSaveSelectFmtFragment extends BaseAudioFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Each list holds the value behind every position of the matching spinner, in adapter order,
     * and a -99 entry means the value comes from defaultParam. A list must be rebuilt together
     * with its adapter, or positions will map to stale values.
     */
    public final ArrayList<Integer> sampleRates = new ArrayList<>();
    public final ArrayList<Integer> channelCounts = new ArrayList<>();
    public final ArrayList<Integer> bitRates = new ArrayList<>();
    /**
     * Encoder codes in the key order of EncoderProfiles.profiles; position i of spinnerFormat is
     * formatCodes.get(i).
     */
    public final ArrayList<Integer> formatCodes = new ArrayList<>();

    /**
     * The fragment arguments; on OK the chosen parameters are written back into it under
     * KEY_SAVE_OUT_PARAM.
     */
    public Bundle argsBundle;
    /**
     * Parsed from the arguments and edited in place; the directory of its outputPath is where the
     * renamed file goes.
     */
    public AudioSaveParam outputParam;
    /**
     * Highest sample rate, channel count and bit rate over the source items, used for the copy
     * entries; stays null when there are no arguments.
     */
    public AudioSaveParam defaultParam;
    /**
     * Choices from the previous save, read from preferences, with -99 where position 0 was chosen.
     */
    public AudioSaveParam lastSavedParam;
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.etAudioName)
    public AppCompatEditText etAudioName;
    @BindView(R.id.spinnerFormat)
    public AppCompatSpinner spinnerFormat;
    @BindView(R.id.spinnerSampleRate)
    public AppCompatSpinner spinnerSampleRate;
    @BindView(R.id.spinnerChannel)
    public AppCompatSpinner spinnerChannel;
    @BindView(R.id.spinnerBitRate)
    public AppCompatSpinner spinnerBitRate;
    @BindView(R.id.tvAudioBitRate)
    public AppCompatTextView tvAudioBitRate;
    @BindView(R.id.tvBitRateDesc)
    public AppCompatTextView tvBitRateDesc;

    /**
     * Encoder profile of the selected format; its rate and channel lists and its codecId drive the
     * three dependent spinners.
     */
    public BufferPool currentFormat;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_save_select_fmt, null);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Builds the target path from the typed name, the directory of outputParam.outputPath and the
     * extension of the selected format. For example, outputPath /a/b/song.mp3 with the typed name
     * mix gives /a/b/mix, a dot and that extension. An empty name, or a path with no parent,
     * returns outputPath unchanged.
     */
    public final String buildOutputPath() {
        String strNewName = "";
        if (etAudioName.getText() != null) {
            strNewName = etAudioName.getText().toString();
        }
        if (TextUtils.isEmpty(strNewName)) {
            return outputParam.outputPath;
        }
        File oldFileName = new File(outputParam.outputPath);
        File parentFile = oldFileName.getParentFile();
        if (parentFile == null) {
            return outputParam.outputPath;
        }
        // The extension follows the format spinner rather than the old file, so switching format
        // changes the suffix.
        String oldSuffix = AudioSaveUtil.getFileExtension((int) formatCodes.get(spinnerFormat.getSelectedItemPosition()));
        return parentFile.getAbsolutePath() + File.separator + strNewName + "." + oldSuffix;
    }

    /**
     * Rebuilds the bit rate list and spinner from currentFormat. The copy entry is added only when
     * the profile has no rates or the source bit rate is at most the first listed rate. With a
     * first rate of 128000, a source of 64000 gets the entry but a source of 320000 does not.
     */
    public final void updateBitRateSpinner() {
        if (currentFormat == null) {
            return;
        }
        ArrayList<Integer> Bit_rate_list = currentFormat.bitRates;
        boolean copy = true;
        if (!Bit_rate_list.isEmpty() && defaultParam.bitRate > Bit_rate_list.get(DEFAULT_INDEX)) {
            copy = false;
        }
        bitRates.clear();
        if (copy) {
            // -99 marks the entry that keeps the source value
            bitRates.add(-99);
        }
        bitRates.addAll(Bit_rate_list);
        // Labels use integer division by 1000, so 128000 shows as 128kb/s.
        ArrayList<String> nameList = new ArrayList<>();
        // The WAV profile (codec id 65536) gets one placeholder label instead of rates.
        // applySpinnerSelection then leaves outputParam.bitRate untouched.
        if (currentFormat.codecId == 65536) {
            nameList.add("--------");
        } else {
            for (int i : bitRates) {
                if (i == -99) {
                    nameList.add(localContext.getString(R.string.copy) + "(" + (defaultParam.bitRate / 1000) + "kb/s)");
                } else {
                    nameList.add((i / 1000) + "kb/s");
                }
            }
        }
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), nameList);
        spinnerBitRate.setAdapter(adapter);
    }

    /**
     * Rebuilds the channel list and spinner; the copy entry goes in front only when the profile
     * offers the source channel count itself.
     */
    public final void updateChannelSpinner() {
        if (currentFormat == null) {
            return;
        }
        channelCounts.clear();
        channelCounts.addAll(currentFormat.channelModes);
        if (channelCounts.contains(defaultParam.channels)) {
            channelCounts.add(0, -99);
        }
        ArrayList<String> nameList = new ArrayList<>();
        for (int i : channelCounts) {
            if (i == -99) {
                nameList.add(localContext.getString(R.string.copy) + "(" + AudioSaveUtil.getChannelName(localContext, defaultParam.channels) + ")");
            } else {
                nameList.add(AudioSaveUtil.getChannelName(localContext, i));
            }
        }
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), nameList);
        spinnerChannel.setAdapter(adapter);
    }

    /**
     * Rebuilds the sample rate list and spinner, and returns early while defaultParam is null.
     * Source rate 44100 with profile rates 22050 and 44100 yields -99, 22050, 44100, labelled
     * copy(44100HZ), 22050HZ and 44100HZ.
     */
    public final void updateSampleRateSpinner() {
        if (currentFormat == null || defaultParam == null) {
            return;
        }
        sampleRates.clear();
        if (currentFormat.sampleRates.contains(defaultParam.freq)) {
            sampleRates.add(-99);
        }
        sampleRates.addAll(currentFormat.sampleRates);
        ArrayList<String> nameList = new ArrayList<>();
        for (int i : sampleRates) {
            if (i == -99) {
                nameList.add(localContext.getString(R.string.copy) + "(" + defaultParam.freq + "HZ)");
            } else {
                nameList.add(i + "HZ");
            }
        }
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), nameList);
        spinnerSampleRate.setAdapter(adapter);
    }

    /**
     * Copies the current spinner choices into outputParam. Position 0 of bit rate, sample rate and
     * channel takes the defaultParam value only when it holds the -99 copy entry.
     */
    public final void applySpinnerSelection() {
        if (outputParam == null) {
            return;
        }
        // The format position indexes formatCodes directly, because the format adapter was built
        // from that list in the same order.
        int format = spinnerFormat.getSelectedItemPosition();
        int encodeFormat = formatCodes.get(format);
        outputParam.encodeFormat = encodeFormat;
        outputParam.format = AudioSaveUtil.getFormatType((int) encodeFormat);
        // At position 0 without a copy entry, the real value stored at that position is used, as
        // in the else branch.
        int channel = spinnerChannel.getSelectedItemPosition();
        if (channel == DEFAULT_INDEX && channelCounts.get(DEFAULT_INDEX) == -99) {
            outputParam.channels = defaultParam.channels;
        } else {
            outputParam.channels = channelCounts.get(channel);
        }
        int sampleRate = spinnerSampleRate.getSelectedItemPosition();
        if (sampleRate == DEFAULT_INDEX && sampleRates.get(DEFAULT_INDEX) == -99) {
            outputParam.freq = defaultParam.freq;
        } else {
            outputParam.freq = sampleRates.get(sampleRate);
        }
        boolean isWav = currentFormat != null && currentFormat.codecId == 65536;
        if (!isWav) {
            int bitrate = spinnerBitRate.getSelectedItemPosition();
            if (bitrate == DEFAULT_INDEX && bitRates.get(DEFAULT_INDEX) == -99) {
                outputParam.bitRate = defaultParam.bitRate;
            } else {
                outputParam.bitRate = bitRates.get(bitrate);
            }
        }
    }

    /**
     * Puts the base name of outputParam.outputPath, passed through FileNameSanitizer, into the
     * name field; does nothing while outputParam is null.
     */
    public final void refreshAudioName() {
        if (outputParam != null) {
            File oldFileName = new File(outputParam.outputPath);
            String name = FileUtils.getBaseName(oldFileName);
            etAudioName.setText(FileNameSanitizer.sanitize(name));
        }
    }

    /**
     * Stores a copy of outputParam as JSON under LastSaveParam in preferences. A spinner left at
     * position 0 is saved as -99, so the next opening selects the copy entry when that list has
     * one. Cloning keeps the markers out of outputParam, and any failure in the clone or the JSON
     * step is only printed.
     */
    public final void saveLastParam() {
        if (outputParam == null) {
            return;
        }
        try {
            AudioSaveParam lastParam = (AudioSaveParam) outputParam.clone();
            if (spinnerBitRate.getSelectedItemPosition() == 0) {
                lastParam.bitRate = -99;
            }
            if (spinnerSampleRate.getSelectedItemPosition() == 0) {
                lastParam.freq = -99;
            }
            if (spinnerChannel.getSelectedItemPosition() == 0) {
                lastParam.channels = -99;
            }
            JsonParser jsonParser = new JsonParser();
            String json = jsonParser.toJson(lastParam);
            AppPrefs.putString2(localContext, "LastSaveParam", json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        argsBundle = getArguments();
        if (argsBundle != null) {
            JsonParser jsonParser = new JsonParser();
            String paramStr = argsBundle.getString("KEY_SAVE_OUT_PARAM", "");
            outputParam = jsonParser.fromJson(paramStr, AudioSaveParam.class);
            defaultParam = new AudioSaveParam();
            String strList = argsBundle.getString("KEY_SAVE_ITEMS", "");
            Type type = new AudioItemListToken().getType();
            List<AudioItem> items = jsonParser.fromJsonType(strList, type);
            if (items != null) {
                // Defaults start from floors of 11025 Hz, 1 channel and 64000 bps and rise to the
                // largest value among the items. Items of 44100/2/128000 and 22050/1/320000 give
                // 44100, 2 and 320000.
                int maxRate = 11025;
                int maxChannels = 1;
                int maxBitRate = 64000;
                for (AudioItem item : items) {
                    if (item.getSampleRate() > maxRate) {
                        maxRate = item.getSampleRate();
                    }
                    if (item.getChannels() > maxChannels) {
                        maxChannels = item.getChannels();
                    }
                    if (item.getBitRate() > maxBitRate) {
                        maxBitRate = item.getBitRate();
                    }
                }
                defaultParam.freq = maxRate;
                defaultParam.channels = maxChannels;
                defaultParam.bitRate = maxBitRate;
            }
        }
        // The last saved format overrides the one passed in, before any spinner is built.
        String lastParamStr = AppPrefs.getPrefString(localContext, "LastSaveParam");
        if (!TextUtils.isEmpty(lastParamStr)) {
            JsonParser jsonParser = new JsonParser();
            lastSavedParam = jsonParser.fromJson(lastParamStr, AudioSaveParam.class);
            if (lastSavedParam != null && outputParam != null) {
                outputParam.encodeFormat = lastSavedParam.encodeFormat;
            }
        }
        formatCodes.clear();
        formatCodes.addAll(new LinkedList<>(EncoderProfiles.profiles.keySet()));

        ArrayList<String> formats = new ArrayList<>();
        for (Integer i : formatCodes) {
            formats.add(AudioSaveUtil.getFormatName(i).toUpperCase());
        }
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), formats);
        spinnerFormat.setAdapter(adapter);

        // Starts on the first profile, which matches the format spinner's initial position 0.
        currentFormat = EncoderProfiles.getProfile(formatCodes.get(0));

        updateSampleRateSpinner();
        updateChannelSpinner();
        updateBitRateSpinner();

        tvBitRateDesc.setVisibility(View.GONE);
        // onItemSelected ignores a callback whose profile equals currentFormat, so the initial
        // position 0 does not rebuild the lists a second time.
        spinnerFormat.setOnItemSelectedListener(this);

        if (etAudioName != null) {
            etAudioName.setFilters(new InputFilter[]{new FileNameFilter()});
        }
        refreshAudioName();

        // Restores the last format, then the last sample rate and bit rate, by searching the
        // rebuilt lists for the stored values. A stored -99 matches only where a list has a copy
        // entry, and the first match wins.
        if (lastSavedParam != null) {
            int index = -1;
            for (int i = 0; i < formatCodes.size(); i++) {
                int code = formatCodes.get(i);
                if (lastSavedParam.encodeFormat == code) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // The listener is detached while selecting so the change skips onItemSelected. The
                // dependent spinners are rebuilt directly below instead, and the listener is
                // reattached afterwards.
                spinnerFormat.setOnItemSelectedListener(null);
                spinnerFormat.setSelection(index, false);
                currentFormat = EncoderProfiles.getProfile(lastSavedParam.encodeFormat);
                updateSampleRateSpinner();
                updateChannelSpinner();
                updateBitRateSpinner();

                // If the name with the restored extension already exists, outputPath becomes a
                // unique path built from the old base name and that extension, and the name field
                // is refilled from it.
                if (outputParam != null && FileUtils.exists(buildOutputPath())) {
                    File oldFileName = new File(outputParam.outputPath);
                    File parentFile = oldFileName.getParentFile();
                    if (parentFile != null) {
                        String oldSuffix = AudioSaveUtil.getFileExtension(formatCodes.get(spinnerFormat.getSelectedItemPosition()));
                        String oldNameUri = FileUtils.getBaseName(oldFileName);
                        String newPathName = parentFile.getAbsolutePath() + File.separator + oldNameUri;
                        outputParam.outputPath = AudioSaveUtil.getUniqueOutputPath(newPathName, "." + oldSuffix);
                        refreshAudioName();
                    }
                }
                spinnerFormat.setOnItemSelectedListener(this);
            }
            // These searches run after the rebuild, so the indexes refer to the new lists.
            index = -1;
            for (int i = 0; i < sampleRates.size(); i++) {
                int code = sampleRates.get(i);
                if (lastSavedParam.freq == code) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                spinnerSampleRate.setSelection(index);
            }

            index = -1;
            for (int i = 0; i < bitRates.size(); i++) {
                int code = bitRates.get(i);
                if (lastSavedParam.bitRate == code) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                spinnerBitRate.setSelection(index);
            }
        }

            // Channel selection prefers the KEY_SELECT_CHANNEL argument (-1 when absent) and falls
            // back to the last saved channel count. With no match the spinner keeps its current
            // position.
            int index = -1;
            int selectChannel = -1;
            Bundle bun = getArguments();
            if (bun != null) {
                selectChannel = bun.getInt("KEY_SELECT_CHANNEL", -1);
            }
            for (int i = 0; i < channelCounts.size(); i++) {
                int code = channelCounts.get(i);
                if (code == selectChannel) {
                    index = i;
                    break;
                }
            }
            if (index < 0 && lastSavedParam != null) {
                for (int i = 0; i < channelCounts.size(); i++) {
                    int code = channelCounts.get(i);
                    if (lastSavedParam.channels == code) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                spinnerChannel.setSelection(index);
            }
    }

    /**
     * Cancel writes the current choices into outputParam and removes this fragment without storing
     * them in the arguments. OK requires a non-empty name whose target path does not exist yet;
     * otherwise it shows a message and the fragment stays open. Both buttons, whether the input is
     * valid or not, end by saving the last parameters.
     */
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            applySpinnerSelection();
            FragmentRoute.removeFragment(getActivity(), AudioSaveSelectFmtFragment.class);
        } else if (id == R.id.tvOk) {
            boolean isValid = true;
            String strNewName = "";
            if (etAudioName.getText() != null) {
                strNewName = etAudioName.getText().toString();
            }
            if (TextUtils.isEmpty(strNewName)) {
                ToastUtils.show(localContext, localContext.getString(R.string.rename_too_short));
                isValid = false;
            } else {
                String oldFileName = buildOutputPath();
                if (FileUtils.exists(oldFileName)) {
                    ToastUtils.show(localContext, localContext.getString(R.string.name_exist_change_other));
                    isValid = false;
                }
            }
            if (isValid) {
                applySpinnerSelection();
                if (outputParam != null) {
                    // Channels are clamped to the range 1..2, so 6 becomes 2 and 0 becomes 1.
                    outputParam.channels = Math.min(2, Math.max(1, outputParam.channels));
                }
                outputParam.outputPath = buildOutputPath();
                JsonParser jsonParser = new JsonParser();
                String json = jsonParser.toJson(outputParam);
                // The result replaces the incoming JSON in the same arguments bundle, under the
                // key it was read from.
                argsBundle.putString("KEY_SAVE_OUT_PARAM", json);
                runWhenAdReady(new UiActionTask(this, 4));
            }
        }
        saveLastParam();
    }

    @Override
    public final boolean onBackPressed() {
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveLastParam();
    }

    /**
     * Only the format spinner is handled, and only when its profile differs from currentFormat by
     * reference. The other three spinners and their lists are then rebuilt.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spinnerFormat && EncoderProfiles.getProfile(formatCodes.get(position)) != currentFormat) {
            int encodeFormat = formatCodes.get(position);
            currentFormat = EncoderProfiles.getProfile(encodeFormat);
            updateSampleRateSpinner();
            updateChannelSpinner();
            updateBitRateSpinner();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
