/*
 * Base fragment that holds the audio item being worked on and a title, restoring both once the
 * view exists. restoreState prefers saved instance state, then the KEY_AUDIO_ITEM JSON argument,
 * then a copy of the last item from AudioSelectManager. It also keeps originalItem as a second
 * copy taken right after loading, and onSaveInstanceState writes the same two keys back as JSON
 * and text.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import json.JsonParser;

public class AudioItemBaseFragment extends BaseAudioFragment {
    public AudioItem audioItem;
    public AudioItem originalItem;
    public String title;

    public AudioItemBaseFragment() {
        super();
        this.title = "";
    }

    public void restoreState(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // First creation: an argument item wins over the manager's last selection, and the title
        // comes only from arguments, staying "" when there are none.
        if (savedInstanceState == null) {
            if (bundle == null || !bundle.containsKey("KEY_AUDIO_ITEM")) {
                AudioItem lastItem = AudioSelectManager.getInstance().getLastItem();
                if (lastItem != null) {
                    this.audioItem = new AudioItem();
                    // A new AudioItem filled by copy, not the manager's own instance.
                    this.audioItem.copy(lastItem);
                }
            } else {
                String json = bundle.getString("KEY_AUDIO_ITEM");
                try {
                    JsonParser parser = new JsonParser();
                    this.audioItem = parser.parse(json, AudioItem.class);
                } catch (Throwable err) {
                    // Malformed argument JSON is only logged, leaving audioItem and originalItem
                    // null.
                    err.printStackTrace();
                }
            }

            if (bundle != null) {
                this.title = bundle.getString("KEY_TITLE", "");
            }
        } else {
            this.title = savedInstanceState.getString("KEY_TITLE", "");
            String key = "KEY_AUDIO_ITEM";
            try {
                // Missing or empty saved JSON skips parsing and leaves audioItem null.
                String savedJson = savedInstanceState.getString(key, "");
                boolean isEmpty = TextUtils.isEmpty(savedJson);
                if (!isEmpty) {
                    JsonParser parser = new JsonParser();
                    this.audioItem = parser.parse(savedJson, AudioItem.class);
                }
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }

        // originalItem is created only when an item was found; otherwise both stay null.
        if (this.audioItem != null) {
            this.originalItem = new AudioItem();
            this.originalItem.copy(this.audioItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JsonParser parser = new JsonParser();
        if (this.audioItem != null) {
            // Nothing is stored for a null item, so on restore the empty default is read and
            // parsing is skipped.
            String json = parser.toJson(this.audioItem);
            outState.putString("KEY_AUDIO_ITEM", json);
        }
        outState.putString("KEY_TITLE", this.title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring here means audioItem stays null until onViewCreated has run.
        this.restoreState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
