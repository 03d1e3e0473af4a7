/*
 * Builds the home screen's lists of feature entries and sends a tapped entry to its screen. The
 * two builder methods each return a fresh list of HotAdapter.HotItem objects, and each item's
 * integer type is the code that jumpToFunction later branches on. jumpToFunction reads that code,
 * sends a statistics event, packs the code, title and extras into a Bundle, and opens the matching
 * fragment or activity. For most selector-based features it first writes the shared
 * multiSelectMode flag on the AudioSelectManager2 singleton, so that flag must be set before
 * AudioSelectFragment is shown.
 */
package app.audioutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.HotAdapter;
import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.android.ralletia.musicedit.ui.AudioBlankFragment;
import com.android.ralletia.musicedit.ui.AudioRecordFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.AudioToTextFragment;
import com.android.ralletia.musicedit.ui.SettingActivity;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.android.ralletia.musicedit.ui.VideoExtractFragment;
import com.android.ralletia.musicedit.ui.VideoSelectFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.android.ralletia.musicedit.util.FragmentRoute;
import statistics.Analytics;
import compat.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ItemDataHelper Class For Audio Mixer & Audio cutter
 */
public final class ItemDataHelper {

    /**
     * Returns four styled cards in the order of type codes 0, 1, 2, 3. Each card gets a name, a
     * description, a background drawable, two colours from colour resources and an icon. Only the
     * first card sets flag to true, and changing a type value here changes where jumpToFunction
     * sends the tap.
     */
    public static List<HotAdapter.HotItem> createEditItems(Context context) {
        List<HotAdapter.HotItem> dataList = new ArrayList<>();

        // Audio Cutter -  Code-0
        HotAdapter.HotItem item = new HotAdapter.HotItem();
        item.type = 0;
        item.name = context.getString(R.string.general_trim_audio);
        item.desc = context.getString(R.string.cut_desc);
        item.backgroundRes = R.drawable.home_item_edit_audio;
        // The array has to be created before its two slots are written, because each card starts
        // with a new HotItem.
        item.colors = new int[2];
        item.colors[0] = ResourceUtil.getColor(context, R.color.color_43C6AC);
        item.colors[1] = ResourceUtil.getColor(context, R.color.color_F8FFAE);
        item.iconRes = R.mipmap.ic_action_clip;
        item.flag = true;
        dataList.add(item);

        // Audio Merger - Code-1
        item = new HotAdapter.HotItem();
        item.type = 1;
        item.name = context.getString(R.string.main_merge);
        item.desc = context.getString(R.string.merge_desc);
        // This item creates its array before setting backgroundRes, unlike the first card; the
        // slots are still filled only after the array exists.
        item.colors = new int[2];
        item.backgroundRes = R.drawable.home_item_mosaic_audio;
        item.colors[0] = ResourceUtil.getColor(context, R.color.color_FFAFBD);
        item.colors[1] = ResourceUtil.getColor(context, R.color.color_ffc3a0);
        item.iconRes = R.mipmap.ic_join_audio;
        dataList.add(item);

        // Audio mixer Code-2
        item = new HotAdapter.HotItem();
        item.type = 2;
        item.name = context.getString(R.string.main_mix);
        item.desc = context.getString(R.string.mix_desc);
        item.colors = new int[2];
        item.backgroundRes = R.drawable.home_item_make_video;
        item.colors[0] = ResourceUtil.getColor(context, R.color.color_3494E6);
        item.colors[1] = ResourceUtil.getColor(context, R.color.color_EC6EAD);
        item.iconRes = R.mipmap.ic_main_mix;
        dataList.add(item);

        // video audio extracter Code-3
        item = new HotAdapter.HotItem();
        item.type = 3;
        item.name = context.getString(R.string.video_to_mp3);
        item.desc = context.getString(R.string.extract_desc);
        item.backgroundRes = R.drawable.home_item_silence_voice;
        item.colors = new int[2];
        item.colors[0] = ResourceUtil.getColor(context, R.color.color_4ecdc4);
        item.colors[1] = ResourceUtil.getColor(context, R.color.color_556270);
        item.iconRes = R.mipmap.ic_main_video_to_audio;
        dataList.add(item);
        return dataList;

    }

    /**
     * Returns plain entries with only a type, name and icon, and no description, background or
     * colours. List order follows the order of the add calls, not the type code: 4, 5, 6, 7, 8, 9,
     * 16, 11, 19, 13, 18, 20, 14, 15. Flag is set to true on most entries, explicitly false for
     * the recorder (7), and left unset for codes 18, 20, 14 and 15.
     */
    public static List<HotAdapter.HotItem> createConvertItems(Context context) {
        List<HotAdapter.HotItem> dataList = new ArrayList<>();

        // Audio format convertor Code-4
        HotAdapter.HotItem item = new HotAdapter.HotItem();
        item.type = 4;
        item.name = context.getString(R.string.main_converter);
        item.iconRes = R.mipmap.ic_format_conversion;

        item.flag = true;
        dataList.add(item);

        // Audio Voice Changer Code-5
        item = new HotAdapter.HotItem();
        item.type = 5;
        item.name = context.getString(R.string.voice_changer);
        item.iconRes = R.mipmap.ic_voice_change;

        item.flag = true;
        dataList.add(item);

        // Audio reverse Code-6
        item = new HotAdapter.HotItem();
        item.type = 6;
        item.name = context.getString(R.string.reverse);
        item.iconRes = R.mipmap.ic_function_daofang;

        item.flag = true;
        dataList.add(item);

        // Audio recorder  Code-7
        item = new HotAdapter.HotItem();
        item.type = 7;
        item.name = context.getString(R.string.record);

        item.iconRes = R.mipmap.ic_voice_record;

        // The recorder is the only entry here whose flag is explicitly cleared.
        item.flag = false;
        dataList.add(item);

        // Fade in / fade out Code-8
        item = new HotAdapter.HotItem();
        item.type = 8;
        // Some locales join the two labels without a space
        if (LocaleUtils.isCjkLocale(context.getResources().getConfiguration().locale)) {
            // With a CJK locale, two labels such as "A" and "B" become "AB"; with any other locale
            // they become "A B" through the branch below.
            item.name = context.getString(R.string.fade_in) + context.getString(R.string.fade_out);

        } else {
            item.name = context.getString(R.string.fade_in) + " " + context.getString(R.string.fade_out);

        }
        item.iconRes = R.mipmap.ic_function_danru;

        item.flag = true;
        dataList.add(item);

        // Audio Volume Booster Code-9
        item = new HotAdapter.HotItem();
        item.type = 9;
        item.name = context.getString(R.string.main_booster);
        item.iconRes = R.mipmap.ic_set_volume;

        item.flag = true;
        dataList.add(item);

        // Audio Music Mask Code-16
        item = new HotAdapter.HotItem();
        // Code 16 is added before 11, which shows that list position does not depend on the
        // numeric code.
        item.type = 16;
        item.name = context.getString(R.string.music_mask);// Music Mask
        item.iconRes = R.mipmap.icon_album;

        item.flag = true;
        dataList.add(item);

        // Audio Sheng Jiang Diao Code-11
        item = new HotAdapter.HotItem();
        item.type = 11;
        item.name = context.getString(R.string.sheng_jiao_diao);// ShengJiaoDiao
        item.iconRes = R.mipmap.icon_rise;
        item.flag = true;
        dataList.add(item);

        // Audio Noise remove  Code-19
        item = new HotAdapter.HotItem();
        item.type = 19;
        item.name = context.getString(R.string.noise_remove);// Noise Cutter
        item.iconRes = R.mipmap.icon_noise_remove;
        item.flag = true;
        dataList.add(item);

        // Audio Splitter Code-13
        item = new HotAdapter.HotItem();
        item.type = 13;
        item.name = context.getString(R.string.general_split);
        item.iconRes = R.mipmap.ic_split;
        item.flag = true;
        dataList.add(item);

        // text to Speech Code-18
        item = new HotAdapter.HotItem();
        // Text-to-speech and the three entries after it never assign flag, so they keep HotItem's
        // default value.
        item.type = 18;
        item.name = context.getString(R.string.text_to_audio);
        item.iconRes = R.mipmap.icon_tts;
        dataList.add(item);

        // Audio to text Code-20
        item = new HotAdapter.HotItem();
        item.type = 20;
        item.name = context.getString(R.string.audio_to_text);
        item.iconRes = R.mipmap.ic_audio_to_text;
        dataList.add(item);

        // Equalizer  Code-14
        item = new HotAdapter.HotItem();
        item.type = 14;
        item.name = context.getString(R.string.equalizer);
        item.iconRes = R.mipmap.ic_eq;
        dataList.add(item);

        // Convert to double channel  Code-15
        item = new HotAdapter.HotItem();
        item.type = 15;
        item.name = context.getString(R.string.to_double_channel);
        item.iconRes = R.mipmap.ic_audio_channel;
        dataList.add(item);

        return dataList;
    }

    /**
     * Sends a tapped item to its feature screen. A null item returns before anything is logged or
     * opened. A code with no branch below, such as 12 or 17, still sends the statistics event and
     * log line but opens nothing. The Bundle it builds is passed to whichever fragment route is
     * chosen.
     */
    public static void jumpToFunction(FragmentActivity activity, HotAdapter.HotItem item) {
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        int code = item.type;

        // The statistics event is sent before navigation, so every non-null tap is counted even
        // when no screen opens.
        StatisticsUtil.getInstance().sendEvent(activity, "main_function", Analytics.getMainStatisticsKey(code));
        Log.i("ItemDataHelper", "jumpToFragments = " + Analytics.getMainStatisticsKey(code));
        // Destination fragments can read the home code under this key to tell which feature opened
        // them.
        bundle.putInt("KEY_HOME_CLICK_INDEX", code);
        bundle.putString("KEY_TITLE", item.name);
        // putAll runs after the two puts, so an extras entry named KEY_HOME_CLICK_INDEX or
        // KEY_TITLE replaces the value set just above.
        bundle.putAll(item.extras);

        // The shared singleton flag is written before the selector fragment is shown, so the
        // selector reads the mode for this feature. Codes 1, 2, 3, 4 and 21 set it to true, and
        // the other selector branches set it to false.
        if (code == 0) { // Audio Cutter-Trimmer
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 1) { // Audio Merger
            AudioSelectManager2.getInstance().multiSelectMode = true;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 2) {// Audio Mixer
            AudioSelectManager2.getInstance().multiSelectMode = true;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 3) { // Video to audio converter
            AudioSelectManager2.getInstance().multiSelectMode = true;
            // Video extraction builds its fragment by hand and skips the work when the activity is
            // null or already finishing.
            if (activity != null && !activity.isFinishing()) {
                try {
                    Fragment fragment = Fragment.instantiate(RalleTiaApplication.appContext, VideoSelectFragment.class.getName());
                    fragment.setArguments(bundle);
                    FragmentManager fm = activity.getSupportFragmentManager();
                    FragmentTransaction tran = fm.beginTransaction();
                    // The same slide-in and slide-out pair is used both for entering and for
                    // popping back.
                    tran.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                            R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    // The fragment is added on top of the flContent container rather than
                    // replacing it, and its class name serves as both tag and back-stack name.
                    tran.add(R.id.flContent, fragment, VideoSelectFragment.class.getName());
                    tran.addToBackStack(VideoSelectFragment.class.getName());
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity has saved its state; such a transaction may be lost if the activity
                    // is later restored.
                    tran.commitAllowingStateLoss();
                } catch (Throwable t) {
                    // Any failure while building or committing is printed and swallowed, so a tap
                    // that fails here leaves the current screen in place.
                    t.printStackTrace();
                }
            }
        } else if (code == 4) {// Audio Format Converter
            AudioSelectManager2.getInstance().multiSelectMode = true;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 7) { // Voice Recorder
            // The recorder gets extra flags, for no auto start and for keeping the display on,
            // plus a colour value. This branch does not touch multiSelectMode, so the flag keeps
            // whatever value the previous feature left.
            bundle.putBoolean("EXTRA_AUTO_START", false);
            bundle.putBoolean("EXTRA_KEEP_DISPLAY_ON", true);
            bundle.putInt("EXTRA_COLOR", ResourceUtil.getColor(activity, R.color.color_FFA500));
            FragmentRoute.openFragment(activity, AudioRecordFragment.class, bundle);
        } else if (code == 6) {// Audio Reverser
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 5) { // Audio Voice Changer
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 8) { // Fade In //Fade out
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 9) { // Audio Volume Booster
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 10) {
            // Code 10 has no item in either builder; it opens a fragment through openFragment
            // without setting the selection mode.
            FragmentRoute.openFragment(activity, AudioBlankFragment.class, bundle);

        } else if (code == 100) { // Settings
            // Settings opens a separate activity and does not pass the Bundle built above. Unlike
            // code 3, this branch does not check activity for null.
            activity.startActivity(new Intent(activity, SettingActivity.class));
        } else if (code == 16) { // Audio Music Mask
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 11) { // Audio Sheng Jiang Diao
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);

        } else if (code == 18) {// text to Speech
            // Text-to-speech opens its own fragment directly, with no audio selection step and no
            // change to multiSelectMode.
            FragmentRoute.openFragment(activity, TTSGoogleFragment.class, bundle);
        }
        else if (code == 19) { // Noise remover
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        }
        else if (code == 13) { // Audio Splitter
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 15) { // Convert In to double channel
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 20) { // Audio To Text Converter
            // Audio-to-text is the only branch that uses addFragment, and it leaves
            // multiSelectMode unchanged.
            FragmentRoute.addFragment(activity, AudioToTextFragment.class, bundle);
        } else if (code == 14) { // Equalizer
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 21) {
            AudioSelectManager2.getInstance().multiSelectMode = true;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 22) {
            // Code 22 opens VideoExtractFragment directly instead of going through the video
            // selector used by code 3.
            FragmentRoute.openFragment(activity, VideoExtractFragment.class, bundle);
        } else if (code == 23) {
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 24) {
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 25) {
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        } else if (code == 26) {
            AudioSelectManager2.getInstance().multiSelectMode = false;
            FragmentRoute.showFragment(activity, AudioSelectFragment.class, bundle);
        }
    }
}
