/*
 * Carries out a popup menu choice for one audio file in the user's list: opening the cut editor,
 * sharing, renaming through a dialog, setting it as a ringtone, a more-options dialog, opening it
 * in a system viewer, an info dialog, or a delete confirmation. The file, menu and list position
 * are fixed at construction, so each listener serves exactly one row. A null item, or an id that
 * matches no branch, still ends with the menu being dismissed.
 */
package com.android.ralletia.musicedit.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import app.audioutil.AudioFileUtils;
import app.audioutil.AudioSaveUtil;
import app.audioutil.DialogUtils;
import app.audioutil.FileUtils;
import app.audioutil.RingtoneUtils;
import app.audioutil.ShareUtil;
import app.audioutil.TimeFormats;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * PopupMenu.OnMenuItemClickListener implementation for audio item menu actions
 * Handles edit, share, rename, set ringtone, more, open as, detail info and delete
 */
public final class AudioItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MyAudioFragment fragment;
    public final PopupMenu menu;
    public final LocalAudioFile audio;
    public final int position;

    public AudioItemMenuClickListener(MyAudioFragment fragment, PopupMenu menu,
            LocalAudioFile audio, int position) {
        this.fragment = fragment;
        this.menu = menu;
        this.audio = audio;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MyAudioFragment f = fragment;
        PopupMenu m = menu;
        LocalAudioFile a = audio;
        int pos = position;

        // A null item counts as handled and only closes the menu.
        if (item == null) {
            m.dismiss();
            return true;
        }

        int itemId = item.getItemId();
        if (itemId == R.id.action_edit) {
            // Playback in the list stops before the editor opens for this file.
            f.player.pause();
            AudioFileUtils.openCutEditor(f.getActivity(), a.path);
        } else if (itemId == R.id.action_share) {
            ShareUtil.shareFile(f.getActivity(), a.path);
        } else if (itemId == R.id.action_rename) {
            String path = a.path;
            RenameFragment renameFragment = new RenameFragment();
            renameFragment.setFilePath(path);
            // The rename listener keeps the old path and the row position, so the adapter row can
            // be refreshed once the new name is applied.
            renameFragment.renameListener = new RenameResultListener2(f, path, a, pos);
            renameFragment.show(f.getChildFragmentManager(), "RenameFragment");
        } else if (itemId == R.id.action_set_ringtone) {
            FragmentActivity act = f.getActivity();
            String path = a.path;
            FileUtils.getFileName(path);
            RingtoneUtils.showSetAsDialog(act, path);
        } else if (itemId == R.id.action_more) {
            MyWorkSpaceMoreDialog dialog = new MyWorkSpaceMoreDialog();
            dialog.audioFile = a;
            dialog.show(f.getChildFragmentManager(), "RenameFragment");
        } else if (itemId == R.id.action_open_as) {
            ShareUtil.openWithSystemViewer(f.getActivity(), a.path);
        } else if (itemId == R.id.action_detail_info) {
            // Both dialog branches show nothing when the item is null or the activity is gone or
            // finishing.
            if (a != null) {
                FragmentActivity act = f.getActivity();
                if (act != null && !act.isFinishing()) {
                    String infoFormat = f.context.getString(R.string.audio_info_format);
                    // The format string receives the path, the size text and the formatted
                    // duration, in that order.
                    String info = String.format(infoFormat, a.path,
                            FileUtils.getFileSizeText(a.path),
                            TimeFormats.formatDuration(a.duration));
                    StringBuilder sb = new StringBuilder();
                    sb.append(info).append("\n");

                    // Each property line uses a full-width colon as its separator.
                    sb.append(f.context.getString(R.string.general_sample_rate)).append("\uff1a")
                            .append(a.sampleRate).append("HZ\n");
                    sb.append(f.context.getString(R.string.general_bitrate)).append("\uff1a")
                            .append(a.bitrate / 1000).append("kb/s\n");
                    sb.append(f.context.getString(R.string.channel)).append("\uff1a")
                            .append(AudioSaveUtil.getChannelName(f.context, a.channels));
                    String infoMessage = sb.toString();
                    DialogUtils.showConfirmDialog(act, f.getString(R.string.audio_info), infoMessage,
                            act.getString(R.string.general_confirm),
                            act.getString(R.string.general_cancel),
                            new NoOpRunnable4(),
                            FragmentTaskRunnable.myAudioInstance);
                }
            }
        } else if (itemId == R.id.action_delete) {
            if (a != null) {
                FragmentActivity act = f.getActivity();
                if (act != null && !act.isFinishing()) {
                    DialogUtils.showConfirmDialog(act, act.getString(R.string.general_delete),
                            act.getString(R.string.dialog_remove_audio),
                            act.getString(R.string.general_confirm),
                            act.getString(R.string.general_cancel),
                            new DeleteAudioRunnable2(f, a),
                            ReadFragmentConstantTask.MAIN_TYPE);
                }
            }
        }

        // Reached after every non-null item, matched or not; returning true consumes the click.
        m.dismiss();
        return true;
    }
}
