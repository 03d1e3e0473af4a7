/*
 * Lists audio files queued for transcoding; each AudioFileInfo holds its source in file and its
 * output path in displayName. A row shows the output file's details once that file exists and the
 * source's details before that. It also shows a thumbnail, a play indicator for selectedItem, a
 * checkbox, and a progress, error or completed state. Checkbox state lives in selectionMap keyed
 * by adapter position: binding seeds it with false, ItemClickListener kind 0 flips it, and
 * getSelectedItems reads it back.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ViewUtil;
import app.audio.edit.AudioFileInfo;
import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader;
import app.audioutil.BitmapUtils;
import app.audioutil.DensityUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import compat.ResourceUtil;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TranscodeAdapter extends BaseListAdapter<AudioFileInfo> implements MediaTaskLoader.ThumbnailCallback {
    /**
     * The row whose source path matches this item's, ignoring case, shows the play button; null
     * shows it on no row.
     */
    public AudioFileInfo selectedItem = null;
    /**
     * Applied as the selected state of the play button on the selected row only.
     */
    public boolean playing = false;
    /**
     * Maps an Integer adapter position to a Boolean checked state. Because the keys are positions,
     * an entry stays with its index rather than with its item if the list changes.
     */
    public final HashMap selectionMap = new HashMap();

    public TranscodeAdapter(Context context, List<AudioFileInfo> list) {
        super(context, list);
    }

    @Override
    public final void onLoaded(View view, Bitmap bitmap) {
        // Sets the bitmap on ImageView targets and ignores other views.
        DensityUtils.dpToPx(context, 5.0f);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row has view type 1. An item whose file is null throws NullPointerException here
        // instead of binding.
        Objects.requireNonNull(getItem(i).file);
        return 1;
    }

    /**
     * Matches by reference, not by path, so only the same LocalAudioFile instance counts. Returns
     * the first matching index, or -1 for null input or when nothing matches.
     */
    public final int indexOfFile(MediaItemBase item) {
        if (item == null) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            AudioFileInfo item2 = getItem(i);
            if (item2 != null) {
                LocalAudioFile localAudioFile = item2.file;
                if (localAudioFile != null && localAudioFile == item) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Collects the items whose map value is true, in HashMap iteration order rather than position
     * order; positions that yield a null item are skipped.
     */
    public final List<AudioFileInfo> getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.selectionMap.entrySet()) {
            if (((Boolean) entry.getValue()).booleanValue()) {
                AudioFileInfo item = getItem(((Integer) entry.getKey()).intValue());
                if (item == null) {
                    continue;
                }
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder convertView, int position) {
        super.onBindViewHolder(convertView, position);
        if (!(convertView instanceof TranscodeViewHolder)) {
            return;
        }
        TranscodeViewHolder transcodeViewHolder = (TranscodeViewHolder) convertView;
        AudioFileInfo item = items.get(position);
        LocalAudioFile audioFileItem = item.file;
        // displayName is treated as the output path. When that file exists, the row shows its
        // name, modification time and size, plus the AudioItem's total duration, or blank if there
        // is no AudioItem. Otherwise it shows the source file's values and its stored duration.
        String tranPath = item.displayName;
        File tranFile = new File(tranPath);
        if (tranFile.exists()) {
            transcodeViewHolder.nameText.setText(FileUtils.getFileName(tranPath));
            Date date = new Date(tranFile.lastModified());
            transcodeViewHolder.formatText.setText(TimeFormats.formatDate(date));
            transcodeViewHolder.sizeText.setText(FileUtils.formatFileSize(tranFile.length()));
            AudioItem audioItem = item.item;
            if (audioItem != null) {
                transcodeViewHolder.durationText.setText(TimeFormats.formatDuration(audioItem.getTotalDuration()));
            } else {
                transcodeViewHolder.durationText.setText("");
            }
        } else {
            File tempFile = new File(audioFileItem.path);
            transcodeViewHolder.nameText.setText(FileUtils.getName2(tempFile));
            Date date = new Date(tempFile.lastModified());
            transcodeViewHolder.formatText.setText(TimeFormats.formatDate(date));
            transcodeViewHolder.sizeText.setText(FileUtils.formatFileSize(tempFile.length()));
            transcodeViewHolder.durationText.setText(TimeFormats.formatDuration(audioFileItem.duration));
        }
        // The gray placeholder goes in first so a recycled row never shows another file's
        // thumbnail. A valid bitmap returned at once replaces it; otherwise the default audio icon
        // does.
        transcodeViewHolder.audioImage.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(context, R.color.gray_F5F5F5)));
        Bitmap loadAudioThumbnail = MediaTaskLoader.loadAudioThumbnail(transcodeViewHolder.audioImage, audioFileItem, this);
        if (!BitmapUtils.isValid(loadAudioThumbnail)) {
            transcodeViewHolder.audioImage.setImageResource(R.mipmap.audio_shiting);
        } else {
            onLoaded(transcodeViewHolder.audioImage, loadAudioThumbnail);
        }
        AudioFileInfo item2 = selectedItem;
        // selectedItem must have a non-null file whenever it is set, since its path is read
        // directly.
        boolean isSelectedItem = item2 != null && item2.file.path.equalsIgnoreCase(audioFileItem.path);
        transcodeViewHolder.playPauseView.setVisibility(isSelectedItem ? View.VISIBLE : View.INVISIBLE);
        transcodeViewHolder.playPauseView.setSelected(this.playing);
        // Seeding false on the first bind ensures the get below never unboxes null.
        if (!this.selectionMap.containsKey(Integer.valueOf(position))) {
            this.selectionMap.put(Integer.valueOf(position), false);
        }
        boolean boolValue = ((Boolean) this.selectionMap.get(Integer.valueOf(position))).booleanValue();
        if (boolValue) {
            transcodeViewHolder.selectView.setImageTintList(ColorStateList.valueOf(ResourceUtil.getColor(context, R.color.color_F90C4B)));
        } else {
            transcodeViewHolder.selectView.setImageTintList(ColorStateList.valueOf(ResourceUtil.getColor(context, R.color.black)));
        }
        transcodeViewHolder.selectView.setSelected(boolValue);
        transcodeViewHolder.selectView.setOnClickListener(new ItemClickListener(this, transcodeViewHolder, 0));
        // valid and filePath combine into three states. Valid with an empty filePath shows the
        // completed layout. Valid with a non-empty filePath shows the progress layout, with
        // filePath as the error text and the bar hidden. Not valid shows the progress layout with
        // its bar and percent.
        boolean isError = false;
        if (item.valid && !TextUtils.isEmpty(item.filePath)) {
            isError = true;
        }
        ViewUtil.setVisible(transcodeViewHolder.progressLayout, !(item.valid && TextUtils.isEmpty(item.filePath)));
        ViewUtil.setVisible(transcodeViewHolder.completedLayout, item.valid && TextUtils.isEmpty(item.filePath));

        transcodeViewHolder.progressBar.setMax(100);
        // item.type is used as the percent done on a bar whose maximum is 100, so 42 fills the bar
        // to 42 and reads 42%.
        transcodeViewHolder.progressBar.setProgress(item.type);
        transcodeViewHolder.progressText.setText(item.type + "%");
        ViewUtil.setVisible(transcodeViewHolder.progressBar, !isError);
        ViewUtil.setVisible(transcodeViewHolder.progressText, !isError);
        transcodeViewHolder.errorText.setText(item.filePath);
        ViewUtil.setVisible(transcodeViewHolder.errorText, isError);
        Log.i("AudioTran", "position = " + position + ",hasError = " + isError);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup convertView, int position) {
        // One layout serves every row, matching the single view type.
        RecyclerView.ViewHolder transcodeViewHolder = new TranscodeViewHolder(inflater.inflate(R.layout.item_audio_transcode, convertView, false));
        return transcodeViewHolder;
    }

    /**
     * Caches the transcode row's views, including the progress, completed and error parts that
     * binding toggles.
     */
    public static final class TranscodeViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView audioImage;
        public final AppCompatTextView nameText;
        public final AppCompatTextView formatText;
        public final AppCompatTextView sizeText;
        public final AppCompatTextView durationText;
        public final AppCompatImageView playPauseView;
        public final AppCompatImageView selectView;
        public final AppCompatTextView errorText;
        public final ViewGroup progressLayout;
        public final ViewGroup completedLayout;
        public final ProgressBar progressBar;
        public final AppCompatTextView progressText;

        public TranscodeViewHolder(View view) {
            super(view);
            audioImage = view.findViewById(R.id.ivAudio);
            nameText = view.findViewById(R.id.tvAudioName);
            formatText = view.findViewById(R.id.tvAudioFormat);
            sizeText = view.findViewById(R.id.tvAudioSize);
            durationText = view.findViewById(R.id.tvAudioDuration);
            playPauseView = view.findViewById(R.id.ivPlayPause);
            selectView = view.findViewById(R.id.ivSelect);
            progressLayout = view.findViewById(R.id.layoutProgress);
            completedLayout = view.findViewById(R.id.layoutCompleted);
            errorText = view.findViewById(R.id.tvError);
            progressBar = view.findViewById(R.id.pbProgress);
            progressText = view.findViewById(R.id.tvProgress);
        }
    }
}
