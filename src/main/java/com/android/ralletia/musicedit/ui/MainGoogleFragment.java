/*
 * Builds the home screen's three tool grids (edit, more, create), filters the first two by the
 * main config from AppConfigManager, and launches a tool when an item is tapped. A tap sets the
 * shared selectedItem, then a branch on the item type either opens it at once, checks
 * text-to-speech data first, or runs the storage (or storage plus microphone) permission check
 * before ItemDataHelper.jumpToFunction. The event-bus handlers and the TTS activity result reuse
 * the same permission methods, so selectedItem must be set before any of them runs. The watch-ad
 * tip row opens the main activity's drawer and stays hidden.
 */
package com.android.ralletia.musicedit.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.HotAdapter;
import app.adapter.ItemActionListener;
import app.adapter.MainMoreAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.BuildUtil;
import app.audioutil.ItemDataHelper;
import app.audioutil.LocaleUtils;
import app.audioutil.ToastUtils;
import event.ConvertToolEvent;
import event.RecordToolEvent;
import event.ReverseToolEvent;
import org.greenrobot.eventbus.Subscribe;
import permission.PermissionHelper;
import permission.PermissionRequestCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainGoogleFragment extends BaseAudioFragment implements ItemActionListener {
    /**
     * Time in ms of the last accepted item tap; it starts at 0, so the first tap always passes the
     * one-second gate in onItemClick2.
     */
    public long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent; the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_google_main, null);
    }

    /**
     * Storage-only path: when every permission from getPermissions is granted, it loads the local
     * audio list if that list is still empty and opens selectedItem; otherwise it asks for the
     * permissions and does not open the item.
     */
    @PermissionRequestCode(100)
    private void requestPermissionBeforeItem() {
        List<String> list = getPermissions();
        String[] permissions = new String[list.size()];
        list.toArray(permissions);
        if (PermissionHelper.hasPermissions(context, permissions)) {
            LocalAudioManager.getInstance().initIfEmpty(context);
            ItemDataHelper.jumpToFunction(getActivity(), selectedItem);
        } else {
            requestStoragePermission(permissions);
        }
    }

    /**
     * Same as the storage path, but RECORD_AUDIO is also required; used for the record item, type
     * 7.
     */
    @PermissionRequestCode(200)
    private void requestRecordBeforeItem() {
        List<String> list = getPermissions();
        // getPermissions returns a new list on each call, so adding RECORD_AUDIO here does not
        // reach other callers.
        list.add(Manifest.permission.RECORD_AUDIO);
        String[] permissions = new String[list.size()];
        list.toArray(permissions);
        if (PermissionHelper.hasPermissions(context, permissions)) {
            LocalAudioManager.getInstance().initIfEmpty(context);
            ItemDataHelper.jumpToFunction(getActivity(), selectedItem);
        } else {
            requestRecordPermission(permissions);
        }
    }

    /**
     * Handles taps from all three grids; createAdapter is also a MainMoreAdapter, so its items are
     * read by the second check.
     */
    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        // One-second tap gate: with lastClickTime at 5000, a tap at 5600 (600 ms later) is
        // dropped, and a tap at 6100 is accepted and becomes the new lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // An adapter of any other type leaves selectedItem as it was, so the earlier selection, if
        // any, is the one handled below.
        if (adapter instanceof HotAdapter) {
            selectedItem = ((HotAdapter) adapter).getItem(position);
        }

        if (adapter instanceof MainMoreAdapter) {
            selectedItem = ((MainMoreAdapter) adapter).getItem(position);
        }
        if (selectedItem != null) {
            // Extras are emptied on every launch, so nothing stored for an earlier run reaches
            // this one.
            selectedItem.extras.clear();
            int type = selectedItem.type;
            // Type 100 opens with no permission check; type 7 is the record item and type 18 the
            // text-to-audio item built in onViewCreated; every other type takes the storage path.
            if (type == 100) {
                ItemDataHelper.jumpToFunction(getActivity(), selectedItem);
            } else if (type == 7) {
                requestRecordBeforeItem();
            } else if (type == 18) {
                Intent checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                // Request code 999 is matched in onActivityResult, which continues the flow once
                // the data check returns. Without a TTS engine no activity takes it and the call
                // throws, so the not-supported toast is shown instead.
                try {
                    startActivityForResult(checkTTSIntent, 999, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context, context.getString(R.string.tts_not_support));
                }
            } else {
                requestPermissionBeforeItem();
            }
        }
    }

    /**
     * Builds a new list on each call: the three READ_MEDIA permissions when
     * BuildUtil.isTiramisuOrAbove() is true, otherwise read and write external storage.
     */
    public List<String> getPermissions() {
        List<String> list = new ArrayList<>();
        if (BuildUtil.isTiramisuOrAbove()) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
            list.add(Manifest.permission.READ_MEDIA_AUDIO);
            list.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list;
    }

    /**
     * Shows the prompt with the storage explanation text only if some entry in permissions is
     * still missing.
     */
    public void requestStoragePermission(String[] permissions) {
        if (!PermissionHelper.hasPermissions(context, permissions)) {
            PermissionHelper.requestPermissions(this, context.getString(R.string.storage_permission_des), permissions);
        }
    }

    /**
     * Same check and prompt as requestStoragePermission, applied to the list that includes
     * RECORD_AUDIO.
     */
    public void requestRecordPermission(String[] permissions) {
        if (!PermissionHelper.hasPermissions(context, permissions)) {
            PermissionHelper.requestPermissions(this, context.getString(R.string.storage_permission_des), permissions);
        }
    }

    /**
     * These views are filled by MainGoogleFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.llWatchAdTip)
    public ViewGroup llWatchAdTip;
    @BindView(R.id.rvMain)
    public RecyclerView recyclerView;
    @BindView(R.id.rvMore)
    public RecyclerView rvMore;
    @BindView(R.id.rvCreate)
    public RecyclerView rvCreate;
    /**
     * Adapters for the edit, more and create grids; onViewCreated sets this fragment as the
     * listener of each.
     */
    public HotAdapter mainAdapter;
    public MainMoreAdapter moreAdapter;
    public MainMoreAdapter createAdapter;
    /**
     * The item the next permission or jump call acts on; written by taps and by the event
     * handlers, and read again when the TTS check result arrives.
     */
    public HotAdapter.HotItem selectedItem;

    /**
     * Item actions are not handled here; this always returns false.
     */
    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int type) {
        return false;
    }

    /**
     * Only the watch-ad tip row is handled; clicks from any other view do nothing.
     */
    @OnClick
    public void onClick(View view) {
        if (view == llWatchAdTip) {
            // The drawer opens only when the host is MainActivity with a drawerLayout; an error
            // from openDrawer is printed and ignored, so the preference below is still written.
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.drawerLayout != null) {
                    try {
                        mainActivity.drawerLayout.openDrawer(GravityCompat.START);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Stores that the tip was dismissed, then refreshes its visibility.
            AppPrefs.putBoolean(context, "ShowWatchAdTip", false);
            updateWatchAdTip();
        }
    }

    public void updateWatchAdTip() {
        SharedPreferences sp = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        sp.getBoolean("ShowWatchAdTip", true);
        // the tip is always hidden
        llWatchAdTip.setVisibility(View.GONE);
    }


    /**
     * Builds the three grids in order, then loads local audio only if the storage permissions are
     * already granted, with no prompt at startup.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<HotAdapter.HotItem> list = ItemDataHelper.createEditItems(context);
        // Iterator.remove lets items be dropped during the walk. An item is removed only when the
        // config has an entry for its type with visible false; a type with no entry stays.
        for (Iterator<HotAdapter.HotItem> iterator = list.iterator(); iterator.hasNext(); ) {
            HotAdapter.HotItem item = iterator.next();
            AppConfigBean.MainConfig config = AppConfigManager.getMainConfig(item.type);
            if (config != null && !config.visible) {
                iterator.remove();
            }
        }
        //编辑
        mainAdapter = new HotAdapter(context, list);
        mainAdapter.listener = this;
        // The edit grid has two columns; the more and create grids use four.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mainAdapter);

        //更多
        ArrayList<HotAdapter.HotItem> moreList = new ArrayList<>();
        HotAdapter.HotItem moreItem = new HotAdapter.HotItem();
        moreItem.type = 4;
        moreItem.name = context.getString(R.string.main_converter);
        moreItem.iconRes = R.mipmap.ic_format_conversion;
        moreItem.flag = true;
        // Each filled item is passed to addAndCreate, and the item it returns is filled next; the
        // last entry, type 15, is added with a plain add.
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 6;
        moreItem.name = context.getString(R.string.reverse);
        moreItem.iconRes = R.mipmap.ic_function_daofang;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 7;
        moreItem.name = context.getString(R.string.record);
        moreItem.iconRes = R.mipmap.ic_voice_record;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 8;
        // In locales that LocaleUtils treats as having no spaces, the two fade labels are joined
        // directly; for example, strings "A" and "B" give "AB" there and "A B" elsewhere.
        if (LocaleUtils.isNoSpaceLocale(context.getResources().getConfiguration().locale)) {
            moreItem.name = context.getString(R.string.fade_in) + context.getString(R.string.fade_out);
        } else {
            moreItem.name = context.getString(R.string.fade_in) + " " + context.getString(R.string.fade_out);
        }
        moreItem.iconRes = R.mipmap.ic_function_danru;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 9;
        moreItem.name = context.getString(R.string.main_booster);
        moreItem.iconRes = R.mipmap.ic_set_volume;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 16;
        moreItem.name = context.getString(R.string.music_mask);
        moreItem.iconRes = R.mipmap.icon_album;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 11;
        moreItem.name = context.getString(R.string.sheng_jiao_diao);
        moreItem.iconRes = R.mipmap.icon_rise;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 19;
        moreItem.name = context.getString(R.string.noise_remove);
        moreItem.iconRes = R.mipmap.icon_noise_remove;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 13;
        moreItem.name = context.getString(R.string.general_split);
        moreItem.iconRes = R.mipmap.ic_split;
        moreItem.flag = true;
        moreItem = ItemListHelper.addAndCreate(moreList, moreItem);
        moreItem.type = 15;
        moreItem.name = context.getString(R.string.to_double_channel);
        moreItem.iconRes = R.mipmap.ic_audio_channel;
        moreList.add(moreItem);
        // Same visibility filter as the edit list.
        for (Iterator<HotAdapter.HotItem> iterator = moreList.iterator(); iterator.hasNext(); ) {
            HotAdapter.HotItem item = iterator.next();
            AppConfigBean.MainConfig config = AppConfigManager.getMainConfig(item.type);
            if (config != null && !config.visible) {
                iterator.remove();
            }
        }
        moreAdapter = new MainMoreAdapter(context, moreList);
        moreAdapter.listener = this;
        rvMore.setLayoutManager(new GridLayoutManager(context, 4));
        rvMore.setAdapter(moreAdapter);

        //创建
        ArrayList<HotAdapter.HotItem> createItems = new ArrayList<>();
        HotAdapter.HotItem createItem = new HotAdapter.HotItem();
        createItem.type = 5;
        createItem.name = context.getString(R.string.voice_changer);
        createItem.iconRes = R.mipmap.ic_voice_change;
        createItem.flag = true;
        createItem = ItemListHelper.addAndCreate(createItems, createItem);
        createItem.type = 14;
        createItem.name = context.getString(R.string.equalizer);
        createItem.iconRes = R.mipmap.ic_eq;
        createItem = ItemListHelper.addAndCreate(createItems, createItem);
        createItem.type = 18;
        createItem.name = context.getString(R.string.text_to_audio);
        createItem.iconRes = R.mipmap.icon_tts;
        createItem = ItemListHelper.addAndCreate(createItems, createItem);
        createItem.type = 20;
        createItem.name = context.getString(R.string.audio_to_text);
        createItem.iconRes = R.mipmap.ic_audio_to_text;
        createItems.add(createItem);
        createAdapter = new MainMoreAdapter(context, createItems);
        createAdapter.listener = this;
        rvCreate.setLayoutManager(new GridLayoutManager(context, 4));
        rvCreate.setAdapter(createAdapter);

        List<String> list2 = getPermissions();
        String[] permissions = new String[list2.size()];
        list2.toArray(permissions);
        if (PermissionHelper.hasPermissions(context, permissions)) {
            LocalAudioManager.getInstance().initIfEmpty(context);
        }
        updateWatchAdTip();
    }

    /**
     * Record tool via the event bus: ignored until onViewCreated has built moreAdapter, then it
     * selects the type 7 item and runs the record permission flow.
     */
    @Subscribe
    public void onEvent(RecordToolEvent event) {
        if (moreAdapter == null) {
            return;
        }
        HotAdapter.HotItem item = moreAdapter.findItemByType(7);
        if (item != null) {
            selectedItem = item;
            requestRecordBeforeItem();
        }
    }

    /**
     * Selects the item that findDefaultItem(0) returns from the edit grid and runs the storage
     * flow; ignored before the view is created.
     */
    @Subscribe
    public void onEvent(ConvertToolEvent event) {
        if (mainAdapter == null) {
            return;
        }
        HotAdapter.HotItem item = mainAdapter.findDefaultItem(0);
        if (item != null) {
            selectedItem = item;
            requestPermissionBeforeItem();
        }
    }

    /**
     * Looks up type 22 in the more grid; the storage flow runs only if an item of that type is
     * found.
     */
    @Subscribe
    public void onEvent(ReverseToolEvent event) {
        if (mainAdapter == null) {
            return;
        }
        HotAdapter.HotItem item = moreAdapter.findItemByType(22);
        if (item != null) {
            selectedItem = item;
            requestPermissionBeforeItem();
        }
    }

    /**
     * Continues the text-to-speech check that onItemClick2 started with request code 999; other
     * request codes only go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            // With voice data present, selectedItem, which was set when the tap started the check,
            // goes through the storage flow.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                requestPermissionBeforeItem();
            } else {
                // data is missing, so go ahead and install one
                try {
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    // NEW_TASK starts the installer in its own task; if no activity takes the
                    // install action, the catch shows the not-supported toast.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(installIntent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context, context.getString(R.string.tts_not_support));
                }
            }
        }
    }

}
