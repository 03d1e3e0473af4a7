/*
 * Builds the home screen's function cards and turns a tapped card into navigation. getHotItems and
 * getMoreItems create MainItemData entries whose numeric id, not their place in the list, is the
 * key that jumpToFragments and myworkspace_jump branch on. jumpToFragments sends a statistics
 * event, sets the shared selection mode on MediaSelectManager, and opens a selector or a tool page
 * through FragmentRoute, passing the card's id and title in a bundle. myworkspace_jump starts from
 * a file already picked in the workspace, adds it to the shared selection and item managers, and
 * then opens the editing page for that id directly.
 */
package com.android.ralletia.musicedit.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.adapter.MainHotAdapter;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioItemManager;
import com.android.ralletia.musicedit.manager.MediaSelectManager;
import com.android.ralletia.musicedit.statistics.IStatistics;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.android.ralletia.musicedit.ui.AudioBlankFragment;
import com.android.ralletia.musicedit.ui.AudioConvertFragment;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.AudioFadeFragment;
import com.android.ralletia.musicedit.ui.AudioMergeFragment;
import com.android.ralletia.musicedit.ui.AudioMixFragment;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.AudioRecordFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.AudioTagEditorFragment;
import com.android.ralletia.musicedit.ui.AudioVolumeFragment;
import com.android.ralletia.musicedit.ui.MyWorkspaceFragment;
import com.android.ralletia.musicedit.ui.SelectFormatFragment;
import com.android.ralletia.musicedit.ui.SettingActivity;
import com.android.ralletia.musicedit.ui.VideoSelectFragment;
import com.android.ralletia.musicedit.ui.VoiceChangerFragment;

import java.util.ArrayList;
import java.util.List;

public class ItemDataHelper {

    /**
     * Returns four large cards with ids 0 to 3 in that order. Each has a background drawable and a
     * two-colour gradient held in backColors[0] and backColors[1], and only the trim card (id 0)
     * sets isSingleOpe.
     */
    public static List<MainHotAdapter.MainItemData> getHotItems(Context context) {
        List<MainHotAdapter.MainItemData> datas = new ArrayList<>();
        MainHotAdapter.MainItemData data;

        data = new MainHotAdapter.MainItemData();
        data.id = 0;
        data.name = context.getString(R.string.audio_trim);
        data.desc = context.getString(R.string.cut_desc);
        data.backResId = R.drawable.home_item_edit_audio;
        data.backColors = new int[2];
        data.backColors[0] = ContextCompat.getColor(context, R.color.color_43C6AC);
        data.backColors[1] = ContextCompat.getColor(context, R.color.color_F8FFAE);
        data.resId = R.mipmap.ic_main_cut;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 1;
        data.name = context.getString(R.string.audio_merge);
        data.desc = context.getString(R.string.merge_desc);
        data.backColors = new int[2];
        data.backResId = R.drawable.home_item_mosaic_audio;
        data.backColors[0] = ContextCompat.getColor(context, R.color.color_FFAFBD);
        data.backColors[1] = ContextCompat.getColor(context, R.color.color_ffc3a0);
        data.resId = R.mipmap.ic_main_merge;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 2;
        data.name = context.getString(R.string.audio_mix);
        data.desc = context.getString(R.string.mix_desc);
        data.backColors = new int[2];
        data.backResId = R.drawable.home_item_make_video;
        data.backColors[0] = ContextCompat.getColor(context, R.color.color_3494E6);
        data.backColors[1] = ContextCompat.getColor(context, R.color.color_EC6EAD);
        data.resId = R.mipmap.ic_main_mix;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 3;
        data.name = context.getString(R.string.audio_extract);
        data.desc = context.getString(R.string.extract_desc);
        data.backResId = R.drawable.home_item_silence_voice;
        data.backColors = new int[2];
        data.backColors[0] = ContextCompat.getColor(context, R.color.color_4ecdc4);
        data.backColors[1] = ContextCompat.getColor(context, R.color.color_556270);
        data.resId = R.mipmap.ic_main_video_to_audio;
        datas.add(data);
        return datas;
    }

    /**
     * Returns twelve small cards that carry only an id, a name, an icon and sometimes isSingleOpe.
     * The ids are not list positions: 17 comes first and 100 last. isSingleOpe is set for ids 4,
     * 5, 6, 8, 9, 16 and 11.
     */
    public static List<MainHotAdapter.MainItemData> getMoreItems(Context context) {
        List<MainHotAdapter.MainItemData> datas = new ArrayList<>();
        MainHotAdapter.MainItemData data;
        data = new MainHotAdapter.MainItemData();
        data.id = 17;
        data.name = context.getString(R.string.my_workspace);
        data.resId = R.mipmap.icon_workspace;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 4;
        data.name = context.getString(R.string.format_convert);
        data.resId = R.mipmap.ic_function_geshi;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 5;
        data.name = context.getString(R.string.voice_change);
        data.resId = R.mipmap.ic_function_biandiao;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 6;
        data.name = context.getString(R.string.reverse);
        data.resId = R.mipmap.ic_function_daofang;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 7;
        data.name = context.getString(R.string.record);
        data.resId = R.mipmap.ic_function_luyin;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 8;
        // The fade card's name joins the fade-in and fade-out strings with a single space.
        data.name = context.getString(R.string.fade_in) + " " + context.getString(R.string.fade_out);
        data.resId = R.mipmap.ic_function_danru;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 9;
        data.name = context.getString(R.string.volume_change);
        data.resId = R.mipmap.ic_function_yinliang;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 16;
        data.name = context.getString(R.string.music_mask);
        data.resId = R.mipmap.icon_album;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 11;
        data.name = context.getString(R.string.sheng_jiao_diao);
        data.resId = R.mipmap.icon_rise;
        data.isSingleOpe = true;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 15;
        data.name = context.getString(R.string.to_double_channel);
        data.resId = R.mipmap.icon_double;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        data.id = 10;
        data.name = context.getString(R.string.audio_blank);
        data.resId = R.mipmap.ic_function_kongbai;
        datas.add(data);

        data = new MainHotAdapter.MainItemData();
        // jumpToFragments handles id 100 by starting SettingActivity, not by adding a fragment.
        data.id = 100;
        data.name = context.getString(R.string.setting);
        data.resId = R.mipmap.icon_setting_black;
        datas.add(data);
        return datas;
    }

    public static void jumpToFragments(FragmentActivity activity,
                                       MainHotAdapter.MainItemData data) {
        // The bundle is built before the null check, but a null data returns before any statistics
        // event or navigation.
        Bundle bundle = new Bundle();
        if(data == null) return;
        // position holds the card id, not its index in the list; the settings card, for example,
        // gives 100. An id that matches no branch below only sends the statistics event and opens
        // nothing.
        final int position = data.id;

        //statistics
        StatisticsUtil.getInstance().sendEvent(activity, "main_function",
                IStatistics.getMainStatisticsKey(position));

        // KEY_HOME_CLICK_INDEX and KEY_TITLE carry the card id and its display name. This way the
        // one AudioSelectFragment class, which many ids open, receives which card was tapped.
        bundle.putInt("KEY_HOME_CLICK_INDEX",position);
        bundle.putString("KEY_TITLE", data.name);
        // Trim (id 0) uses single-select, while ids 1 to 4 switch the shared MediaSelectManager to
        // multi-select before their selector is added. The mode is set before the fragment is
        // added and stays set on the singleton after this call.
        if(position == 0) {
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);
        } else if(position == 1) {
            MediaSelectManager.getInstance().setMulSelMode(true);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 2) {
            MediaSelectManager.getInstance().setMulSelMode(true);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 3) {
            // Id 3 opens the video selector instead of the audio one, using the same bottom-slide
            // transaction without a back-stack entry.
            MediaSelectManager.getInstance().setMulSelMode(true);
            FragmentRoute.addVideoSelectFragment(activity, VideoSelectFragment.class,
                    bundle);
        } else if(position == 4) {
            MediaSelectManager.getInstance().setMulSelMode(true);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 7) {
            // Recording skips the selector and opens AudioRecordFragment directly with a
            // back-stack entry. Its three extras are set here and read only by that page.
            bundle.putBoolean("EXTRA_AUTO_START", false);
            bundle.putBoolean("EXTRA_KEEP_DISPLAY_ON", true);
            bundle.putInt("EXTRA_COLOR", ContextCompat.getColor(activity, R.color.color_FFA500));
            FragmentRoute.addFragmentWithAnimation(activity, AudioRecordFragment.class, bundle);
        } else if(position == 6) {
            // Ids 6, 5, 8, 9, 16, 11 and 15 all put MediaSelectManager into single-select before
            // the audio selector opens.
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 5) {
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 8) {
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 9) {
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);

        } else if(position == 10) {
            // Id 10 opens AudioBlankFragment directly, with no selection step, and leaves the
            // selection mode as it was.
            FragmentRoute.addFragmentWithAnimation(activity, AudioBlankFragment.class,
                    bundle);
        } else if(position == 100) {
            // Settings is a separate activity, so no fragment is added and the bundle built above
            // is not passed on.
            activity.startActivity(new Intent(activity, SettingActivity.class));
        } else if(position == 16) {
            // Id 16 is the only branch that adds a filter: it passes "mp3" under
            // KEY_FILTER_AUDIO_SUFFIX to the selector.
            bundle.putString("KEY_FILTER_AUDIO_SUFFIX", "mp3");
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);
        } else if(position == 11) {
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);
        } else if(position == 15) {
            MediaSelectManager.getInstance().setMulSelMode(false);
            FragmentRoute.addAudioSelectFragment(activity, AudioSelectFragment.class,
                    bundle);
        } else if(position == 17) {
            // The workspace opens through the five-argument addFragment, so it slides up from the
            // bottom and, unlike the selectors, gets a back-stack entry that removeFragment can
            // pop.
            FragmentRoute.addFragment(activity, MyWorkspaceFragment.class,
                    bundle, R.anim.slide_in_bottom,
                    R.anim.slide_out_bottom);
        }
    }

    /**
     * data must be non-null because its id is read first. The file is appended to
     * MediaSelectManager's selection, and then the whole current selection, not just this one
     * file, is handed to AudioItemManager.
     */
    public static void myworkspace_jump(FragmentActivity activity, LocalAudioFile audioFile,
                                       MainHotAdapter.MainItemData data) {
        Bundle bundle = new Bundle();
        final int position = data.id;
        MediaSelectManager.getInstance().addMedia(audioFile);
        AudioItemManager.getInstance().addAudioFiles(MediaSelectManager.getInstance().getSelectedMedia(),
            false);
        // Unlike jumpToFragments, no statistics event, selection mode or title is set here; the
        // pages below open through the right-slide-out addFragment with a back-stack entry.
        bundle.putInt("KEY_HOME_CLICK_INDEX",position);
        // Ids with no branch here (3, 7, 10, 15, 17 and 100) only update the selection and item
        // managers and open nothing.
        if(position == 0) {
            FragmentRoute.addFragment(activity, AudioCutFragment.class,bundle);
        } else if(position == 1) {
            FragmentRoute.addFragment(activity, AudioMergeFragment.class,bundle);
        } else if(position == 2) {
            FragmentRoute.addFragment(activity, AudioMixFragment.class,bundle);
        } else if(position == 4) {
            // Format conversion first asks for a codec and a quality in SelectFormatFragment,
            // shown under the tag "SelectFormatFragment". The convert page is added only when its
            // listener fires.
            SelectFormatFragment selectFormatFragment = new SelectFormatFragment();
            selectFormatFragment.setListener((newCodecId, saveAudioQuality) -> {
                // A fresh bundle is built inside the listener, so the convert page gets the codec
                // id and the quality's string form but not KEY_HOME_CLICK_INDEX.
                Bundle bd = new Bundle();
                bd.putInt("KEY_AUDIO_CONVERT_CODEC_ID",
                        newCodecId);
                bd.putString("KEY_AUDIO_CONVERT_QUALITY",
                        saveAudioQuality.toString());
                FragmentRoute.addFragment(activity, AudioConvertFragment.class, bd);
            });
            selectFormatFragment.show(activity.getSupportFragmentManager(), "SelectFormatFragment");
        } else if(position == 6) {
            // reload the selected files without opening a page
            AudioItemManager.getInstance().clearItems();
            // Clearing first rebuilds the items from the selection alone, instead of appending to
            // the list that was filled a few lines earlier.
            AudioItemManager.getInstance().addAudioFiles(MediaSelectManager.getInstance().getSelectedMedia(),
                    false);
        } else if(position == 5) {
            FragmentRoute.addFragment(activity, VoiceChangerFragment.class, bundle);
        } else if(position == 8) {
            FragmentRoute.addFragment(activity, AudioFadeFragment.class, bundle);
        } else if(position == 9) {
            FragmentRoute.addFragment(activity, AudioVolumeFragment.class, bundle);
        } else if(position == 16) {
            FragmentRoute.addFragment(activity, AudioTagEditorFragment.class, bundle);
        } else if(position == 11) {
            FragmentRoute.addFragment(activity, AudioPitchFragment.class, bundle);
        }
    }

}
