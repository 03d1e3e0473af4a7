/*
 * Lists saved workspace audio files with a name, date, size, duration, cover, a play-state area
 * and a "more" button. A full bind requests audio info and a thumbnail from MediaTaskLoader, with
 * this adapter as the callback for both. When audio info arrives, onSuccess notifies the row with
 * a payload, which sends it to the payload bind that only rewrites the duration. selectedFile
 * picks the row that shows the state area, and playing sets its play/pause state.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import compat.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 工作空间适配器
 */
public final class WorkspaceAdapter extends BaseListAdapter<LocalAudioFile> implements MediaTaskLoader.ThumbnailCallback, MediaTaskLoader.AudioInfoCallback {
    public final RecyclerView recyclerView;
    /**
     * Matched by path, ignoring case, to decide which row shows the state area; change it through
     * setSelectedFile.
     */
    public LocalAudioFile selectedFile = null;
    /**
     * Copied into every row's play/pause selected state; call refreshSelected after changing it so
     * the visible row updates.
     */
    public boolean playing = false;

    public WorkspaceAdapter(RecyclerView recyclerView, Context context, List<LocalAudioFile> items) {
        super(context, items);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLoaded(View target, Bitmap bitmap) {
        // Sets the bitmap directly on ImageView targets; any other view is ignored.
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

    @Override
    public void onSuccess(View target, MediaItemBase target1, AudioInfo info) {
        // A payload is passed so the partial bind is used instead of a full rebind. It is skipped
        // when the item has left the list or layout is being computed.
        final int position = getItemPosition(target1);
        if (target1 instanceof LocalAudioFile) {
            if (position >= 0 && !recyclerView.isComputingLayout()) {
                notifyItemChanged(position, new ArrayList());
            }
        }
    }

    /**
     * Redraws only the row of selectedFile, for example after playing changes.
     */
    public void refreshSelected() {
        int index = getItemPosition(selectedFile);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void setSelectedFile(LocalAudioFile file) {
        // The old index is taken before the field is overwritten, so the old row redraws without
        // the state area and the new row with it.
        int index = getItemPosition(selectedFile);
        selectedFile = file;
        if (index >= 0) {
            notifyItemChanged(index);
        }
        index = getItemPosition(selectedFile);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_workspace, parent, false);
        return new WorkspaceAdapter.WorkspaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof WorkspaceAdapter.WorkspaceViewHolder) {
            WorkspaceAdapter.WorkspaceViewHolder viewHolder = (WorkspaceAdapter.WorkspaceViewHolder) holder;
            LocalAudioFile audioFile = items.get(position);
            viewHolder.durationView.setText(TimeFormats.formatDuration(audioFile.duration));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holds the start time, not a duration; the log at the end prints the elapsed milliseconds
        // for this bind.
        long duration = System.currentTimeMillis();
        if (holder instanceof WorkspaceAdapter.WorkspaceViewHolder) {
            WorkspaceAdapter.WorkspaceViewHolder viewHolder = (WorkspaceAdapter.WorkspaceViewHolder) holder;
            LocalAudioFile audioFile = items.get(position);
            File file = new File(audioFile.path);
            String name = FileUtils.getName2(file);
            viewHolder.nameView.setText(name);

            Date date = new Date(audioFile.dateModified * 1000L);
            viewHolder.formatView.setText(TimeFormats.formatDate(date));
            viewHolder.sizeView.setText(FileUtils.formatFileSize(file.length()));
            // Clears any cover left by a recycled row; audio info is requested on every bind with
            // no flag to turn it off.
            viewHolder.coverView.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(context, R.color.gray_F5F5F5)));
            MediaTaskLoader.requestAudioInfo(viewHolder.coverView, audioFile, this);
            Bitmap thumbnail = MediaTaskLoader.loadAudioThumbnail(viewHolder.coverView, audioFile, this);
            // Without a valid thumbnail at once the audio icon is shown; a later bitmap still
            // arrives through onLoaded.
            if (!BitmapUtils.isValid(thumbnail)) {
                viewHolder.coverView.setImageResource(R.mipmap.audio_shiting);
            } else {
                onLoaded(viewHolder.coverView, thumbnail);
            }
            MediaItemBase audioItem = selectedFile;
            boolean state = audioItem != null && audioItem.path.equalsIgnoreCase(audioFile.path);
            // INVISIBLE keeps the area's space, so rows keep the same layout whether selected or
            // not.
            viewHolder.stateLayout.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
            viewHolder.playPauseView.setSelected(playing);

            viewHolder.durationView.setText(TimeFormats.formatDuration(audioFile.duration));
            // The listener gets the holder rather than a position, so it can look up the row's
            // current position when clicked.
            viewHolder.moreView.setOnClickListener(new ItemClickListener4(this, holder));
        }

        Log.i("AudioMediaStoreAdapter", "position = " + position + ", duration = " + (System.currentTimeMillis() - duration));
    }

    public static final class WorkspaceViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout stateLayout;
        public final AppCompatTextView nameView;
        public final AppCompatTextView formatView;
        public final AppCompatTextView sizeView;
        public final AppCompatTextView durationView;

        public final AppCompatImageView coverView;
        public final AppCompatImageView playPauseView;
        public final AppCompatImageView moreView;

        public WorkspaceViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.ivAudio);
            nameView = view.findViewById(R.id.tvAudioName);
            formatView = view.findViewById(R.id.tvAudioFormat);
            sizeView = view.findViewById(R.id.tvAudioSize);
            durationView = view.findViewById(R.id.tvAudioDuration);
            playPauseView = view.findViewById(R.id.ivPlayPause);
            moreView = view.findViewById(R.id.ivMore);
            stateLayout = view.findViewById(R.id.rlState);
            AppCompatImageView editView = view.findViewById(R.id.ivEdit);
        }
    }
}
