/*
 * Restores the list of audio items an editing screen works on and keeps a separate copy of each
 * item. On first creation the list comes from JSON in the fragment arguments or, when no list was
 * passed, from the shared AudioSelectManager. After recreation it comes from the JSON saved in the
 * instance state. onSaveInstanceState writes the list and the title under the same keys the
 * restore path reads.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 多片段编辑基类。
 * <p>
 * 负责从 Fragment 参数、Bundle 或 {@link AudioSelectManager} 中恢复音频片段列表（{@link #audioItems}），
 * 并维护 {@link #audioItemCopies} 的深拷贝快照。
 * </p>
 */
public class MultiItemEditFragment extends BaseAudioFragment {

    /** 当前编辑区域使用的音频片段列表，由 Fragment 参数/Bundle/Manager 恢复而来 */
    public List<AudioItem> audioItems = new ArrayList<>();

    /** 音频片段列表的深拷贝（与 audioItems 相同大小） */
    public ArrayList<AudioItem> audioItemCopies = new ArrayList<>();

    /** Fragment 标题，来源于 Fragment 参数并随 Bundle 持久化 */
    public String title = "";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson parser = new Gson();
        if (audioItems != null) {
            // The items are written under the same key the arguments use, so one parsing path
            // serves both sources.
            outState.putString("KEY_AUDIO_ITEM_LIST", parser.toJson(audioItems));
        }
        outState.putString("KEY_TITLE", title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取外部传入的参数
        Bundle params = getArguments();
        if (savedInstanceState == null) {
            // Unparsable or null JSON leaves the list unchanged and does not fall back to the
            // manager.
            if (params != null  && params.containsKey("KEY_AUDIO_ITEM_LIST")) {
                String json = params.getString("KEY_AUDIO_ITEM_LIST");
                try{
                    List<AudioItem> items = new Gson().fromJson(json, new TypeToken<List<AudioItem>>(){}.getType());
                    if (items != null) {
                        audioItems.clear();
                        audioItems.addAll(items);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                audioItems.clear();
                // The manager's items are copied in as references; later additions or removals in
                // the manager's list do not reach this list.
                audioItems.addAll(AudioSelectManager.getInstance().getItems());
            }
            if (params != null) {
                // The title is read only when arguments exist; otherwise it keeps its current
                // value, which is an empty string at first.
                title = params.getString("KEY_TITLE", "");
            }
        } else {
            title = savedInstanceState.getString("KEY_TITLE", "");
            try {
                String json = savedInstanceState.getString("KEY_AUDIO_ITEM_LIST", "");
                // An empty or missing saved string skips parsing and keeps the current list.
                if (!TextUtils.isEmpty(json)) {
                    List<AudioItem> items = new Gson().fromJson(json, new TypeToken<List<AudioItem>>(){}.getType());
                    if (items != null) {
                        audioItems.clear();
                        audioItems.addAll(items);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The copies are rebuilt after every restore, one new AudioItem per entry in the same
        // order, so both lists end with equal size.
        if (audioItems != null) {
            audioItemCopies.clear();
            for(AudioItem item : audioItems) {
                AudioItem newItem = new AudioItem();
                newItem.copy(item);
                audioItemCopies.add(newItem);
            }
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

}
