/*
 * Lists local audio files with a name, date, size, duration, cover, play state and a multi-select
 * toggle. Each bind asks MediaTaskLoader for a thumbnail and, when covers are enabled, for audio
 * info, with this adapter as the callback for both. When audio info arrives, onSuccess patches
 * only the duration text of the row currently on screen. selectedFile marks the row with the
 * play/pause control, keyword drives name highlighting, and selection membership is read from
 * AudioSelectManager2 by path.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader;
import app.audioutil.BitmapUtils;
import app.audioutil.DensityUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;

import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import compat.ResourceUtil;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 本地音频适配器
 */
public final class LocalAudioAdapter extends BaseListAdapter<LocalAudioFile> implements MediaTaskLoader.ThumbnailCallback, MediaTaskLoader.AudioInfoCallback {
    /**
     * Used by onSuccess to find the visible holder for an item and to avoid touching it while
     * layout is being computed.
     */
    public final RecyclerView recyclerView;
    /**
     * Matched against file names without regard to case; null or empty means no highlight.
     */
    public String keyword;
    /**
     * The row whose path equals this file's path, ignoring case, shows the play/pause control;
     * change it through setSelectedFile so both rows redraw.
     */
    public LocalAudioFile selectedFile = null;
    public LocalAudioFile pendingFile = null;
    /**
     * When false, binds skip the audio-info request, but the thumbnail is still loaded.
     */
    public boolean coverEnabled = true;
    public LocalAudioAdapter(RecyclerView recyclerView, Context context, List<LocalAudioFile> items) {
        super(context, items);
        this.recyclerView = recyclerView;
    }

    /**
     * Sets the bitmap directly on ImageView targets; any other view is ignored.
     */
    @Override
    public void onLoaded(View target, Bitmap bitmap) {
        int radius = DensityUtils.dpToPx(context, 5.0f);
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Every row uses one view type; requireNonNull throws if the list holds null at this position.
     */
    @Override
    public int getItemViewType(int position) {
        LocalAudioFile audioFile = getItem(position);
        Objects.requireNonNull(audioFile);
        return 1;
    }

    @Override
    public void onExpired() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onError(MediaItemBase target, String error) {

    }

    /**
     * Updates only the duration text of the holder laid out at the item's current position instead
     * of rebinding it. Nothing changes on screen if the item is no longer in the list (position
     * -1), if layout is being computed, or if that row is not currently laid out. The log line
     * runs in every case.
     */
    @Override
    public void onSuccess(View target, MediaItemBase target1, AudioInfo info) {
        final int position = getItemPosition(target1);
        if (target1 instanceof LocalAudioFile) {
            LocalAudioFile audioFile = ((LocalAudioFile) target1);
            if (position >= 0 && !recyclerView.isComputingLayout()) {
                final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                if (holder instanceof LocalAudioViewHolder) {
                    LocalAudioViewHolder viewHolder = (LocalAudioViewHolder) holder;
                    viewHolder.durationView.setText(TimeFormats.formatDuration(audioFile.duration));
                }
            }
        }
        Log.i("AudioMediaStoreAdapter", "onAudioInfoSuccess position = " + position);
    }

    /**
     * Notifies the old row before the field changes and the new row after it, so the old row loses
     * the play/pause control and the new one gains it; a file not in the list gives -1 and is
     * skipped.
     */
    public void setSelectedFile(LocalAudioFile file) {
        int index = getItemPosition(selectedFile);
        if (index >= 0) {
            notifyItemChanged(index);
        }
        selectedFile = file;
        index = getItemPosition(selectedFile);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_local_audio, parent, false);
        return new LocalAudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof LocalAudioViewHolder)) {
            return;
        }
        LocalAudioViewHolder viewHolder = (LocalAudioViewHolder) holder;
        // Reads the backing list directly by adapter position.
        LocalAudioFile audioFile = items.get(position);
        File file = new File(audioFile.path);
        String name = FileUtils.getName2(file);
        int index = -1;
        if (!TextUtils.isEmpty(keyword)) {
            // Upper-cases both strings for the search: name "MySong" with keyword "song" gives
            // index 2, so characters 2 to 6 are colored red.
            index = name.toUpperCase().indexOf(keyword.toUpperCase());
        }  // 查找关键字的起始索引

        if (index >= 0) {// 创建没有背景色的 SpannableString 并设置前景色
            SpannableString spannableString = new SpannableString(name);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context, R.color.red)), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.nameView.setText(spannableString); // 设置带有格式的文
        } else {
            viewHolder.nameView.setText(name); // 设置原始文本
        }

        // dateModified is multiplied by 1000L, so the product to milliseconds is computed as a
        // long.
        Date date = new Date(audioFile.dateModified * 1000L);
        viewHolder.formatView.setText(TimeFormats.formatDate(date));
        viewHolder.sizeView.setText(FileUtils.formatFileSize(file.length()));
        // Clears any cover left by a recycled row before the thumbnail lookup.
        viewHolder.coverView.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(context, R.color.gray_F5F5F5)));
        if (coverEnabled) {
            MediaTaskLoader.requestAudioInfo(viewHolder.coverView, audioFile, this);
        }
        // If no valid thumbnail comes back at once, the audio icon is shown; a later bitmap still
        // arrives through onLoaded.
        Bitmap thumbnail = MediaTaskLoader.loadAudioThumbnail(viewHolder.coverView, audioFile, this);
        if (!BitmapUtils.isValid(thumbnail)) {
            viewHolder.coverView.setImageResource(R.mipmap.audio_shiting);
        } else {
            onLoaded(viewHolder.coverView, thumbnail);
        }

        MediaItemBase audioItem = selectedFile;
        boolean state = audioItem != null && audioItem.path.equalsIgnoreCase(audioFile.path);
        viewHolder.playPauseView.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        // Reflects the global player state on every row, though it is visible only on the selected
        // one.
        viewHolder.playPauseView.setSelected(AudioPlayer.getInstance().isPlaying());

        viewHolder.durationView.setText(TimeFormats.formatDuration(audioFile.duration));
        // Membership is checked by path in the shared selection manager; selected rows get the
        // F90C4B tint and the selected state, others black.
        boolean selected = AudioSelectManager2.getInstance().containsPath(audioFile.path);
        viewHolder.selectView.setImageTintList(selected ?
                ColorStateList.valueOf(ResourceUtil.getColor(context, R.color.color_F90C4B)) :
                ColorStateList.valueOf(ResourceUtil.getColor(context, R.color.black)));
        viewHolder.selectView.setSelected(selected);

        // A new listener is attached on each bind so it always refers to the file now shown in
        // this holder.
        viewHolder.selectView.setOnClickListener(new AudioItemClickListener2(this, viewHolder, audioFile));
    }

    public static final class LocalAudioViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView coverView;
        public final AppCompatTextView nameView;
        public final AppCompatTextView formatView;
        public final AppCompatTextView sizeView;
        public final AppCompatTextView durationView;
        public final AppCompatImageView playPauseView;
        public final AppCompatImageView selectView;

        public LocalAudioViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.ivAudio);
            nameView = view.findViewById(R.id.tvAudioName);
            formatView = view.findViewById(R.id.tvAudioFormat);
            sizeView = view.findViewById(R.id.tvAudioSize);
            durationView = view.findViewById(R.id.tvAudioDuration);
            playPauseView = view.findViewById(R.id.ivPlayPause);
            selectView = view.findViewById(R.id.ivSelect);
        }
    }
}
