/*
 * Handles clicks on the per-row popup menus of three screens, chosen by index: conversion results,
 * recordings, and audio extracted from video. Each branch casts the stored fragment and listener
 * object to that screen's types. It then maps the menu id to an action: cancel or delete through
 * AudioSaveService or a confirmation dialog, an info dialog, edit, open, ringtone, share, or
 * rename. Finally it dismisses the popup. In the save-task branches the row position is sent to
 * the service as the task index.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.service.AudioSaveService;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.audio.edit.AudioSelection;
import app.audioutil.AudioFileUtils;
import app.audioutil.AudioSaveUtil;
import app.audioutil.DialogUtils;
import app.audioutil.FileUtils;
import app.audioutil.RingtoneUtils;
import app.audioutil.ShareUtil;
import app.audioutil.TimeFormats;
import app.transcode.DialogDismissTask;
import text.PathJoiner;
import textformat.UnitAppender;

public final class AudioItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    // Selects the owning fragment: 0 = AudioConvertFragment, 1 = MyRecordListFragment, otherwise VideoExtractAudioFragment
    public final int index;
    /**
     * Cast per branch, so it must be the type that index selects, or a ClassCastException follows.
     */
    public final BaseAudioFragment fragment;
    public final PopupMenu menu;
    /**
     * An AudioSelection for indexes 0 and 2, a LocalAudioFile for index 1.
     */
    public final Object listener;
    /**
     * Row position; sent as KEY_TASK_INDEX in the save-task branches and handed to RenameCallback
     * for recordings.
     */
    public final int position;

    public AudioItemMenuListener(BaseAudioFragment fragment, PopupMenu menu, Object listener, int position, int index) {
        this.index = index;
        this.fragment = fragment;
        this.menu = menu;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each branch returns on its own, so there is no fall-through between screens.
        int index = this.index;
        switch (index) {
            case 0:
                // Conversion results: the listener object is the AudioSelection save task of the
                // clicked row.
                AudioConvertFragment fragment = (AudioConvertFragment) this.fragment;
                PopupMenu menu = this.menu;
                AudioSelection task = (AudioSelection) this.listener;
                int position = this.position;
                int defaultCodecId = AudioConvertFragment.DEFAULT_CODEC_ID;
                // A null item only closes the popup; the method still reports the click as
                // handled.
                if (item == null) {
                    menu.dismiss();
                } else {
                    int id = item.getItemId();
                    AudioSaveParam saveParam = task.saveParam;
                    // Empty string when the task has no save parameters, so open and share then
                    // receive "" rather than null.
                    String outputPath = saveParam == null ? "" : saveParam.outputPath;
                    switch (id) {
                        case R.id.action_cancel:
                            // Cancel and delete do nothing for an empty task; the popup is still
                            // dismissed after the switch.
                            if (task.isEmpty()) {
                                break;
                            }
                            // Cancellation is queued as work on AudioSaveService and addressed by
                            // row position.
                            Intent cancelIntent = new Intent("CMD_CANCEL_SAVE");
                            cancelIntent.putExtra("KEY_TASK_INDEX", position);
                            AudioSaveService.enqueueWork(fragment.localContext, cancelIntent);
                            break;
                        case R.id.action_delete:
                            if (task.isEmpty()) {
                                break;
                            }
                            FragmentActivity activity = fragment.getActivity();
                            // The dialog needs a live activity; with a detached fragment (null
                            // activity) or a finishing one, nothing is shown.
                            if (activity != null && !activity.isFinishing()) {
                                // AudioDeleteRunnable is the first callback: it queues the delete
                                // and pauses playback if this task's item is playing. CONVERT_DONE
                                // is the second callback and runs no code.
                                DialogUtils.showConfirmDialog(activity, activity.getString(R.string.general_delete),
                                        activity.getString(R.string.dialog_remove_audio),
                                        activity.getString(R.string.general_confirm),
                                        activity.getString(R.string.general_cancel),
                                        new AudioDeleteRunnable(fragment, position, task),
                                        FragmentStateRunnable.CONVERT_DONE);
                            }
                            break;
                        case R.id.action_detail_info:
                            if (task.isEmpty()) {
                                break;
                            }
                            // Save parameters are required here because the info text is built
                            // from the output path.
                            saveParam = task.saveParam;
                            if (saveParam == null) {
                                break;
                            }
                            activity = fragment.getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                Context context = fragment.localContext;
                                String template = context.getString(R.string.audio_info_format);
                                // The shared info template gets three values in order: output
                                // path, file size text, and the duration of the task's first item.
                                Object[] formatArgs = new Object[]{saveParam.outputPath,
                                        FileUtils.getFileSizeText(saveParam.outputPath),
                                        TimeFormats.formatDuration(task.getFirstItem().getTotalDuration())};
                                String info = String.format(template, formatArgs);
                                // This info dialog keeps a cancel label and uses NoOpRunnable and
                                // DialogDismissTask.convertFragmentInstance as its two callbacks.
                                DialogUtils.showConfirmDialog(activity, activity.getString(R.string.audio_info),
                                        info, activity.getString(R.string.general_confirm),
                                        activity.getString(R.string.general_cancel),
                                        new NoOpRunnable(), DialogDismissTask.convertFragmentInstance);
                            }
                            break;
                        case R.id.action_edit:
                            if (task.isEmpty()) {
                                break;
                            }
                            // Playback is paused before the cut editor opens on the saved output
                            // file.
                            fragment.audioPlayer.pause();
                            AudioFileUtils.openCutEditor(fragment.getActivity(), task.saveParam.outputPath);
                            break;
                        case R.id.action_open_as:
                            // Open-as and share have no task check and receive the empty
                            // outputPath when there are no save parameters.
                            ShareUtil.openWithSystemViewer(fragment.getActivity(), outputPath);
                            break;
                        case R.id.action_set_ringtone:
                            // Setting a ringtone needs save parameters; the dialog receives the
                            // output path.
                            if (saveParam == null) {
                                break;
                            }
                            FragmentActivity activity2 = fragment.getActivity();
                            FileUtils.getFileName(outputPath);
                            RingtoneUtils.showSetAsDialog(activity2, outputPath);
                            break;
                        case R.id.action_share:
                            ShareUtil.shareFile(fragment.getActivity(), outputPath);
                            break;
                        default:
                    }
                    // Runs for every non-null item, including ids with no case and guarded cases
                    // that broke out early.
                    menu.dismiss();
                }
                // True marks the click as consumed.
                return true;
            case 1:
                // Recording list: the listener object is the LocalAudioFile of the clicked row.
                MyRecordListFragment recorderFragment = (MyRecordListFragment) this.fragment;
                PopupMenu popup = this.menu;
                LocalAudioFile audioFile = (LocalAudioFile) this.listener;
                int recordPosition = this.position;
                int defaultIndex = MyRecordListFragment.DEFAULT_INDEX;
                if (item == null) {
                    popup.dismiss();
                } else {
                    int menuItemId = item.getItemId();
                    switch (menuItemId) {
                        case R.id.action_delete:
                            // Delete and detail info do nothing without a file, or while the
                            // activity is null or finishing.
                            if (audioFile == null) {
                                break;
                            }
                            FragmentActivity activity4 = recorderFragment.getActivity();
                            if (activity4 == null || activity4.isFinishing()) {
                                break;
                            }
                            // DeleteAudioRunnable is the first dialog callback and
                            // ReadTabFragmentConstantTask.MINE_TYPE is the second.
                            DialogUtils.showConfirmDialog(activity4,
                                    recorderFragment.getString(R.string.general_delete),
                                    recorderFragment.getString(R.string.dialog_remove_audio),
                                    activity4.getString(R.string.general_confirm),
                                    activity4.getString(R.string.general_cancel),
                                    new DeleteAudioRunnable(recorderFragment, audioFile),
                                    ReadTabFragmentConstantTask.MINE_TYPE);
                            break;
                        case R.id.action_detail_info:
                            if (audioFile == null) {
                                break;
                            }
                            FragmentActivity activity3 = recorderFragment.getActivity();
                            if (activity3 == null || activity3.isFinishing()) {
                                break;
                            }
                            Context context1 = recorderFragment.localContext;
                            String template1 = context1.getString(R.string.audio_info_format);
                            // The text starts with the same three-value template (path, size text,
                            // duration) as the save-task branches, followed by a newline.
                            Object[] formatArgs2 = new Object[]{audioFile.path,
                                    FileUtils.getFileSizeText(audioFile.path),
                                    TimeFormats.formatDuration(audioFile.duration)};
                            StringBuilder infoText = new StringBuilder(String.format(template1, formatArgs2)).append("\n");
                            // Each further section passes a string resource label and a full-width
                            // colon to PathJoiner.appendLabel with the builder, then appends the
                            // value, its unit and a newline.
                            PathJoiner.appendLabel(recorderFragment.localContext, R.string.general_sample_rate, infoText, "：");
                            StringBuilder bitrateText = new StringBuilder(
                                    UnitAppender.appendWithUnit(infoText, audioFile.sampleRate, "HZ\n"));
                            PathJoiner.appendLabel(recorderFragment.localContext, R.string.general_bitrate, bitrateText, "：");
                            // Bitrate is divided by 1000 before the kb/s unit, so 128000 appears
                            // as 128kb/s.
                            StringBuilder channelText = new StringBuilder(bitrateText.append(audioFile.bitrate / 1000)
                                    .append("kb/s\n").toString());
                            PathJoiner.appendLabel(recorderFragment.localContext, R.string.channel, channelText, "：");
                            // AudioSaveUtil.getChannelName turns the channel count into a display
                            // name; it ends the text with no trailing newline.
                            String finalInfo = channelText.append(
                                    AudioSaveUtil.getChannelName(recorderFragment.localContext, audioFile.channels)).toString();
                            // The recording info dialog passes an empty cancel label,
                            // EmptyRunnable as the first callback and RECORD_DONE as the second.
                            DialogUtils.showConfirmDialog(activity3,
                                    recorderFragment.getString(R.string.audio_info),
                                    finalInfo,
                                    activity3.getString(R.string.general_confirm),
                                    "",
                                    new EmptyRunnable(),
                                    FragmentStateRunnable.RECORD_DONE);
                            break;
                        case R.id.action_edit:
                            // Pauses this screen's player before the cut editor opens on the
                            // recording's path.
                            recorderFragment.audioPlayer.pause();
                            AudioFileUtils.openCutEditor(recorderFragment.getActivity(), audioFile.path);
                            break;
                        case R.id.action_more:
                            // The more dialog receives the file directly and is shown under the
                            // tag "RenameFragment", the same tag the rename dialog uses.
                            MyWorkSpaceMoreDialog moreDialog = new MyWorkSpaceMoreDialog();
                            moreDialog.audioFile = audioFile;
                            // Shown through the child fragment manager, so the dialog belongs to
                            // this fragment.
                            moreDialog.show(recorderFragment.getChildFragmentManager(), "RenameFragment");
                            break;
                        case R.id.action_open_as:
                            ShareUtil.openWithSystemViewer(recorderFragment.getActivity(), audioFile.path);
                            break;
                        case R.id.action_rename:
                            String audioPath = audioFile.path;
                            // RenameCallback gets the fragment, the old path, the file and the row
                            // position.
                            RenameFragment renameFragment = new RenameFragment();
                            renameFragment.setFilePath(audioPath);
                            renameFragment.renameListener = new RenameCallback(recorderFragment, audioPath, audioFile, recordPosition);
                            renameFragment.show(recorderFragment.getChildFragmentManager(), "RenameFragment");
                            break;
                        case R.id.action_set_ringtone:
                            // Ringtone and share use the recording's path with no save-parameter
                            // check.
                            FragmentActivity ringtoneActivity = recorderFragment.getActivity();
                            String ringtonePath = audioFile.path;
                            FileUtils.getFileName(ringtonePath);
                            RingtoneUtils.showSetAsDialog(ringtoneActivity, ringtonePath);
                            break;
                        case R.id.action_share:
                            ShareUtil.shareFile(recorderFragment.getActivity(), audioFile.path);
                            break;
                        default:
                            break;
                    }
                    popup.dismiss();
                }
                return true;
            default:
                // Extraction results follow the conversion branch, but a task is tested by its
                // first item instead of isEmpty.
                VideoExtractAudioFragment extractFragment = (VideoExtractAudioFragment) this.fragment;
                PopupMenu popupMenu = this.menu;
                AudioSelection audioSelection = (AudioSelection) this.listener;
                int taskIndex = this.position;
                int extractDefaultIndex = VideoExtractAudioFragment.DEFAULT_INDEX;
                // A null item only closes the popup.
                if (item == null) {
                    popupMenu.dismiss();
                } else {
                    int menuId = item.getItemId();
                    AudioSaveParam saveParam = audioSelection.saveParam;
                    // Empty when there are no save parameters; open-as and share receive it
                    // unchanged.
                    String outputPath = saveParam == null ? "" : saveParam.outputPath;
                    switch (menuId) {
                        case R.id.action_cancel:
                            // Cancel needs a task with a first item.
                            if (audioSelection.getFirstItem() == null) {
                                break;
                            }
                            Intent cancelIntent = new Intent("CMD_CANCEL_SAVE");
                            cancelIntent.putExtra("KEY_TASK_INDEX", taskIndex);
                            // Queued on AudioSaveService with the row position as task index, as
                            // in the conversion branch.
                            AudioSaveService.enqueueWork(extractFragment.localContext, cancelIntent);
                            break;
                        case R.id.action_delete:
                            if (audioSelection.getFirstItem() == null) {
                                break;
                            }
                            FragmentActivity deleteActivity = extractFragment.getActivity();
                            if (deleteActivity != null && !deleteActivity.isFinishing()) {
                                // This delete confirmation has an empty cancel label,
                                // DeleteSaveTaskRunnable as the first callback and
                                // DialogDismissTask.extractFragmentInstance as the second.
                                DialogUtils.showConfirmDialog(deleteActivity,
                                        extractFragment.getString(R.string.general_delete),
                                        extractFragment.getString(R.string.dialog_remove_audio),
                                        deleteActivity.getString(R.string.general_confirm),
                                        "",
                                        new DeleteSaveTaskRunnable(extractFragment, taskIndex, audioSelection),
                                        DialogDismissTask.extractFragmentInstance);
                            }
                            break;
                        case R.id.action_detail_info:
                            if (audioSelection.getFirstItem() == null) {
                                break;
                            }
                            FragmentActivity infoActivity = extractFragment.getActivity();
                            if (infoActivity == null || infoActivity.isFinishing()) {
                                break;
                            }
                            Context ctx = extractFragment.localContext;
                            String infoTemplate = ctx.getString(R.string.audio_info_format);
                            // Same three-value info text as the conversion branch, read from the
                            // task's save parameters and first item.
                            Object[] infoArgs = new Object[]{audioSelection.saveParam.outputPath,
                                    FileUtils.getFileSizeText(audioSelection.saveParam.outputPath),
                                    TimeFormats.formatDuration(audioSelection.getFirstItem().getTotalDuration())};
                            String infoMsg = String.format(infoTemplate, infoArgs);
                            // NoOpRunnable3 and EXTRACT_DONE are the two callbacks of this info
                            // dialog.
                            DialogUtils.showConfirmDialog(infoActivity,
                                    extractFragment.getString(R.string.audio_info),
                                    infoMsg,
                                    infoActivity.getString(R.string.general_confirm),
                                    "",
                                    new NoOpRunnable3(),
                                    FragmentStateRunnable.EXTRACT_DONE);
                            break;
                        case R.id.action_edit:
                            if (audioSelection.getFirstItem() == null) {
                                break;
                            }
                            // Playback is paused before the cut editor opens on the saved output
                            // path.
                            extractFragment.audioPlayer.pause();
                            AudioFileUtils.openCutEditor(extractFragment.getActivity(), audioSelection.saveParam.outputPath);
                            break;
                        case R.id.action_open_as:
                            ShareUtil.openWithSystemViewer(extractFragment.getActivity(), outputPath);
                            break;
                        case R.id.action_set_ringtone:
                            // Setting a ringtone is skipped when there are no save parameters.
                            if (audioSelection.saveParam == null) {
                                break;
                            }
                            FragmentActivity tempContext = extractFragment.getActivity();
                            String fileName = FileUtils.getFileName(outputPath);
                            RingtoneUtils.showSetAsDialog(tempContext, outputPath);
                            break;
                        case R.id.action_share:
                            ShareUtil.shareFile(extractFragment.getActivity(), outputPath);
                            break;
                        default:
                    }
                    // Dismissed after every non-null item in this branch as well.
                    popupMenu.dismiss();
                }
                return true;
        }
    }
}
