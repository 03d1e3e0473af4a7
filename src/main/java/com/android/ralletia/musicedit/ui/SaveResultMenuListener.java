/*
 * Handles the popup menu opened on one saved audio item, mapping each menu id to an action on that
 * item: details, edit, more options, open with, rename, set as ringtone or share. The fragment,
 * menu, item and list position are fixed at construction. The rename action passes the same item
 * and position on to RenameResultListener so that only that row is refreshed. The popup is
 * dismissed after every click.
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

import java.util.Objects;

public final class SaveResultMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final SaveResultFragment fragment;
    public final PopupMenu popupMenu;
    public final LocalAudioFile audioFile;
    public final int position;

    public SaveResultMenuListener(SaveResultFragment fragment, PopupMenu popupMenu, LocalAudioFile audioFile, int position) {
        this.fragment = fragment;
        this.popupMenu = popupMenu;
        this.audioFile = audioFile;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SaveResultFragment fragment = this.fragment;
        PopupMenu popupMenu = this.popupMenu;
        LocalAudioFile audioFile = this.audioFile;
        int position = this.position;
        int i = SaveResultFragment.DEFAULT_POSITION;
        Objects.requireNonNull(fragment);
        // A null item closes the popup without running any action.
        if (menuItem == null) {
            popupMenu.dismiss();
        } else {
            switch (menuItem.getItemId()) {
                case R.id.action_detail_info:
                    // Only the details branch checks for a missing item; without one it shows
                    // nothing, and the popup is still dismissed after the switch.
                    if (audioFile == null) {
                        break;
                    }
                    FragmentActivity activity = fragment.getActivity();
                    // The dialog needs a live activity, so a detached fragment or a finishing
                    // activity gets no details dialog.
                    if (activity != null && !activity.isFinishing()) {
                        String format = fragment.localContext.getString(R.string.audio_info_format);
                        Object[] formatArgs = new Object[3];
                        formatArgs[0] = audioFile.path;
                        formatArgs[1] = FileUtils.getFileSizeText(audioFile.path);
                        formatArgs[2] = TimeFormats.formatDuration(audioFile.duration);
                        // The details text is built line by line: the localized format filled with
                        // path, file size and duration, then sample rate in HZ, bitrate and
                        // channel name, each after a localized label and a full-width colon.
                        StringBuilder info = new StringBuilder(String.format(format, formatArgs)).append("\n");
                        info.append(fragment.localContext.getString(R.string.general_sample_rate)).append("：");
                        StringBuilder bitrateInfo = new StringBuilder(info.append(audioFile.sampleRate).append("HZ\n").toString());
                        bitrateInfo.append(fragment.localContext.getString(R.string.general_bitrate)).append("：");
                        // Bitrate is shown in whole kilobits by integer division: 128000 becomes
                        // 128kb/s and 127999 becomes 127kb/s.
                        StringBuilder channelInfo = new StringBuilder(bitrateInfo.append(audioFile.bitrate / 1000)
                                .append("kb/s\n").toString());
                        channelInfo.append(fragment.localContext.getString(R.string.channel)).append("：");
                        channelInfo.append(AudioSaveUtil.getChannelName(fragment.localContext, audioFile.channels));
                        DialogUtils.showConfirmDialog(activity, fragment.getString(R.string.audio_info), channelInfo.toString(), activity.getString(R.string.general_confirm), "", new NoOpRunnable2(), ReadTabFragmentConstantTask.RECORD_LIST_TYPE);
                    }
                    break;
                case R.id.action_edit:
                    // Stops this screen's playback before the cut editor takes over the same file.
                    fragment.audioPlayer.pause();
                    AudioFileUtils.openCutEditor(fragment.getActivity(), audioFile.path);
                    break;
                case R.id.action_more:
                    MyWorkSpaceMoreDialog localRecordSpaceMoreDialog = new MyWorkSpaceMoreDialog();
                    // The item is handed to the options dialog through a field that is set before
                    // show.
                    localRecordSpaceMoreDialog.audioFile = audioFile;
                    localRecordSpaceMoreDialog.show(fragment.getChildFragmentManager(), "RenameFragment");
                    break;
                case R.id.action_open_as:
                    ShareUtil.openWithSystemViewer(fragment.getActivity(), audioFile.path);
                    break;
                case R.id.action_rename:
                    String path = audioFile.path;
                    RenameFragment renameFragment = new RenameFragment();
                    renameFragment.setFilePath(path);
                    // The listener gets the original path and the row position so that, after a
                    // successful rename, it can update this item and refresh just that row.
                    renameFragment.renameListener = new RenameResultListener(fragment, path, audioFile, position);
                    renameFragment.show(fragment.getChildFragmentManager(), "RenameFragment");
                    break;
                case R.id.action_set_ringtone:
                    FragmentActivity activity2 = fragment.getActivity();
                    String path2 = audioFile.path;
                    FileUtils.getFileName(path2);
                    RingtoneUtils.showSetAsDialog(activity2, path2);
                    break;
                case R.id.action_share:
                    ShareUtil.shareFile(fragment.getActivity(), audioFile.path);
                    break;
                default:
                    break;
            }
            // Every id, including unknown ones, ends here with the popup dismissed.
            popupMenu.dismiss();
        }
        // Returns true in every case, so the click counts as consumed.
        return true;
    }
}
