/*
 * A full-screen dialog offering tools for one audio file. It builds a three-column grid from the
 * edit and convert item lists, drops items whose flag is false or whose type is 6, and titles the
 * grid with the file name. Picking a tool dismisses the dialog and adds audioFile to
 * AudioSelectManager2's selection. It then copies that selection into AudioSelectManager and opens
 * the screen for the item's type, passing the type in the bundle. audioFile is read when the view
 * is created and again on each pick; if it is null, the title is blank.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HotAdapter;
import app.adapter.ItemActionListener;
import app.adapter.WorkspaceMoreAdapter;
import app.audioutil.FileUtils;
import app.audioutil.ItemDataHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;

import com.android.ralletia.musicedit.util.FragmentRoute;

public class MyWorkSpaceMoreDialog extends FullScreenDialogFragment implements ItemActionListener  {

    public WorkspaceMoreAdapter adapter;

    @BindView(R.id.rvMore)
    public RecyclerView rvMore;
    @BindView(butterknife.R.id.title)
    public AppCompatTextView title;

    /**
     * The binding returned by ButterKnife.bind in onViewCreated.
     */
    public Unbinder unbinder2;


    /**
     * The file that every offered tool acts on.
     */
    public LocalAudioFile audioFile;


    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int index, int action) {
        // Item actions are ignored; only taps, handled in onItemClick2, lead anywhere.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_workspace_more, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before title and rvMore are used below.
        unbinder2 = ButterKnife.bind(this, view);

        ArrayList<HotAdapter.HotItem> list = new ArrayList<>();
        list.addAll(ItemDataHelper.createEditItems(getContext()));
        list.addAll(ItemDataHelper.createConvertItems(getContext()));

        // The i-- after remove re-checks the slot that the next item shifted into: after removing
        // index 2, the old index 3 becomes 2 and is checked next.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).flag ||
                    list.get(i).type == 6) {
                list.remove(i--);
            }
        }
        // The title shows the file name taken from the path, or stays empty with no file.
        title.setText(audioFile != null ? FileUtils.getFileName(audioFile.path) : "");
        adapter = new WorkspaceMoreAdapter(getContext(), list);
        adapter.listener = this;

        // Three columns per row.
        rvMore.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rvMore.setAdapter(adapter);

    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int index) {
        HotAdapter.HotItem item = this.adapter.getItem(index);

        dismiss();
        // The host activity is read right after dismiss and used for every route below.
        FragmentActivity activity = getActivity();

        LocalAudioFile audioFile = this.audioFile;

        Bundle bundle = new Bundle();
        int type = item.type;
        // The selection is updated before any branch, so every target screen and the type 4 format
        // dialog find the file already selected.
        AudioSelectManager2.getInstance().addSelected(audioFile);
        AudioSelectManager.getInstance().setItems(AudioSelectManager2.getInstance().selectedItems);
        // Target screens receive the tool type under KEY_HOME_CLICK_INDEX.
        bundle.putInt("KEY_HOME_CLICK_INDEX", type);
        // A type with no branch below, such as 3, only updates the selection and opens nothing.
        if (type == 0) {
            FragmentRoute.openFragment(activity, AudioCutFragment.class, bundle);
        } else if (type == 1) {
            FragmentRoute.openFragment(activity, AudioMergeFragment.class, bundle);

        } else if (type == 2) {
            FragmentRoute.openFragment(activity, AudioMixFragment.class, bundle);

        } else if (type == 4) {


            // Type 4 shows a format picker over the activity instead of opening a page, and its
            // result goes to a FragmentCallbacks built for that activity.
            SelectFormatFragment f = new SelectFormatFragment() ;
            f.listener = new FragmentCallbacks(activity);
            f.show(activity.getSupportFragmentManager(), "SelectFormatFragment");

        } else if (type == 6) {
            AudioSelectManager.getInstance().setItems(AudioSelectManager2.getInstance().selectedItems);

        } else if (type == 5) {
            FragmentRoute.openFragment(activity, VoiceChangerFragment.class, bundle);
        } else if (type == 8) {
            FragmentRoute.openFragment(activity, AudioFadeFragment.class, bundle);

        }
        else if (type == 9) {
            FragmentRoute.openFragment(activity, AudioVolumeFragment.class, bundle);

        } else if (type == 16) {
            FragmentRoute.openFragment(activity, AudioTagEditorFragment.class, bundle);
        }  else if (type == 11) {
            FragmentRoute.openFragment(activity, AudioPitchFragment.class, bundle);
        }  else if (type == 18) {
            FragmentRoute.openFragment(activity, TTSGoogleFragment.class, bundle);
        }else if (type == 19) {
            FragmentRoute.openFragment(activity, AudioNoiseFragment.class, bundle);
        }else if (type == 13) {
            FragmentRoute.openFragment(activity, AudioSplitFragment.class, bundle);
        }else if (type == 20) {
            FragmentRoute.openFragment(activity, AudioToTextFragment.class, bundle);
        }
        else if (type == 22) {
            // Type 22 is the only tool opened in a new task.
            FragmentRoute.openFragmentInNewTask(activity, VideoExtractFragment.class, bundle);
        }
        else if (type == 25) {
            FragmentRoute.openFragment(activity, AudioMultiSplitFragment.class, bundle);
        }
    }
}
