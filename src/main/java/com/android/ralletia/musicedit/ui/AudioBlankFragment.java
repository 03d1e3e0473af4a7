/*
 * Screen that builds a silent track whose length the user picks on three wheels: minutes, seconds
 * and hundredths of a second. The wheels are filled in onViewCreated. Every selection change
 * recomputes the duration and shows the save button only when the duration is above the fixed
 * padding. The base fragment's save flow asks this class for an output path, for an empty list of
 * source items and for the total duration, which is the wheel selection.
 */
package com.android.ralletia.musicedit.ui;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.wx.wheelview.widget.WheelView;

import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import com.wx.wheelview.adapter.WheelAdapter;
import com.android.ralletia.musicedit.util.FragmentRoute;
import compat.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AudioBlankFragment extends BaseAudioFragment implements WheelView.OnWheelItemSelectedListener {


  @BindView(R.id.wheelViewMinute) public WheelView wheelViewMinute;
  @BindView(R.id.wheelViewSecond) public WheelView wheelViewSecond;
  @BindView(R.id.wheelViewSecondUs) public WheelView wheelViewSecondUs;
  @BindView(R.id.tvSave) public AppCompatTextView tvSave;
  @BindView(R.id.tvTitle) public AppCompatTextView tvTitle;

  /**
   * 时间精确到0.01s
   */
  public final long getSelectedDurationUs() {
    // Each wheel position equals its value, so the positions convert directly to microseconds. For
    // example, positions 1, 2 and 3 give 60,000,000 + 2,000,000 + 30,000 + 5,000 = 62,035,000 µs.
    long durationUs;
    // The product is int until it meets the 1000L factor, and 59 * 60 * 1000 still fits in an int.
    long minuteUs = wheelViewMinute.getCurrentPosition() * 60 * 1000 * 1000L;
    durationUs = minuteUs;
    long secondUs = wheelViewSecond.getCurrentPosition() * 1000 * 1000L;
    durationUs += secondUs;
    // Position p on this wheel is labelled 10p ms, so each step adds 10,000 µs.
    long secondUs2 = wheelViewSecondUs.getCurrentPosition() * 10 * 1 * 1 * 1000L;
    durationUs += secondUs2;
    // +0.005s
    durationUs += 5 * 1 * 1 * 1000L;
    return durationUs;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_audio_blank, null);
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    wheelViewMinute.setWheelSize(5);
    wheelViewMinute.setWheelAdapter(new WheelAdapter(localContext));
    wheelViewMinute.setSkin(WheelView.Skin.None);
    wheelViewMinute.setOnWheelItemSelectedListener(this);

    // Save stays hidden until a wheel selection gives a duration that is not zero.
    tvSave.setVisibility(View.INVISIBLE);
    tvTitle.setText(localContext.getString(R.string.audio_blank));

    WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
    style.textSize = 16;
    style.textColor = ResourceUtil.getColor(localContext, R.color.black);
    style.selectedTextSize = 18;
    style.selectedTextColor = ResourceUtil.getColor(localContext, R.color.red);
    // All three wheels share this one style object.
    wheelViewMinute.setStyle(style);

    List<String> dataMinute = new ArrayList<>();
    // Gives 60 entries, 0 to 59, so each index matches the value it shows.
    for (int i = 0; i <= 59; i += 1) {
      dataMinute.add(i + "");
    }
    wheelViewMinute.setWheelData(dataMinute);

    wheelViewSecond.setWheelSize(5);
    wheelViewSecond.setWheelAdapter(new WheelAdapter(localContext));
    wheelViewSecond.setSkin(WheelView.Skin.None);
    wheelViewSecond.setStyle(style);
    wheelViewSecond.setOnWheelItemSelectedListener(this);

    List<String> dataSecond = new ArrayList<>();
    for (int i = 0; i <= 59; i += 1) {
      dataSecond.add(i + "");
    }
    wheelViewSecond.setWheelData(dataSecond);


    wheelViewSecondUs.setWheelSize(5);
    wheelViewSecondUs.setWheelAdapter(new WheelAdapter(localContext));
    wheelViewSecondUs.setSkin(WheelView.Skin.None);
    wheelViewSecondUs.setWheelSize(5);
    wheelViewSecondUs.setStyle(style);
    wheelViewSecondUs.setOnWheelItemSelectedListener(this);

    List<String> dataSecondUs = new ArrayList<>();
    // Gives 100 entries labelled 0, 10, …, 990 ms, one for each hundredth of a second.
    for (int i = 0; i < 1000; i += (10)) {
      dataSecondUs.add(i + "");
    }
    wheelViewSecondUs.setWheelData(dataSecondUs);
  }

  @Override
  public void onItemSelected(int position, Object item) {
    // Any selection of zero shows exactly 5,000, so the button appears once at least one wheel is
    // above zero.
    tvSave.setVisibility(getSelectedDurationUs() > 5000L ? View.VISIBLE : View.INVISIBLE);
  }

  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivTitleBack:
        // The fragment is removed only when the base class has not already handled back.
        if (!onBackPressed()) {
          FragmentRoute.removeFragment(getActivity(), this);
        }
        break;
      case R.id.tvSave:
        openSaveSelect();
        break;
    }
  }

  @Override
  public final AudioSaveParam getSaveParam() {
    ContextWrapper context = localContext;
    SimpleDateFormat simpleDateFormat = AudioSaveUtil.dateFormat;
    final String path = AppPrefs.getSavePath(context);
    // Builds a path such as <save path>/blank_<formatted time>.mp3, so each save gets a name based
    // on the time.
    String format = String.format(Locale.getDefault(), "%s/blank_%s.mp3"
        , path
        , AudioSaveUtil.dateFormat.format(new Date()));
    AudioSaveParam saveParam = AudioSaveUtil.createDefaultParam(format);
    return saveParam;
  }

  @Override
  public final List<AudioItem> getAudioItems() {
    // A blank track has no source audio. Only the duration from getTotalDuration3 defines it.
    return new ArrayList<>();
  }

  @Override
  public final long getTotalDuration3() {
    long durationUs = getSelectedDurationUs();
    return durationUs;
  }
}
