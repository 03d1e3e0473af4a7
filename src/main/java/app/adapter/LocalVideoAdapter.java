/*
 * Shows local videos as rows with a thumbnail, name, size, resolution, duration, and select or
 * more buttons. Binding draws what is already known and asks MediaTaskLoader for the thumbnail and
 * the video details. The loader answers through onLoaded, which fills the given view, and
 * onSuccess, which finds the item's row again in the RecyclerView. Selection comes from the shared
 * AudioSelectManager2 by path, and the select and more buttons report actions 101 and 102 and then
 * redraw the list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bumptech.glide.Glide;

import compat.ResourceUtil;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class LocalVideoAdapter extends BaseListAdapter<ExtendedMediaItem> implements MediaTaskLoader.ThumbnailCallback, MediaTaskLoader.VideoInfoCallback {
    /**
     * Kept to find a row's holder when video details arrive after binding.
     */
    public final RecyclerView recyclerView;
    /**
     * When true, the more button shows and the select button is hidden; when false, the reverse.
     */
    public boolean selectionMode = false;

    public LocalVideoAdapter(RecyclerView recyclerView, Context context, List<ExtendedMediaItem> items) {
        super(context, items);
        this.recyclerView = recyclerView;
    }


    /**
     * The view passed to the loader comes back here, and only ImageView targets receive the
     * bitmap.
     */
    @Override
    public void onLoaded(View any, Bitmap bitmap) {
        if (any instanceof ImageView) {
            ImageView imageView = (ImageView) any;
            Glide.with(context)
                    .load(bitmap).into(imageView);
        }
    }

    /**
     * Failures leave the gray placeholder in place.
     */
    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(MediaItemBase item, VideoInfo info) {
        // Identity lookup; -1 means the item is no longer in the list, so the result is dropped.
        int pos = getItemPosition(item);
        if (item instanceof ExtendedMediaItem && pos >= 0) {
            // Skips the update while RecyclerView is laying out, so the row keeps the values drawn
            // at bind time.
            if (recyclerView.isComputingLayout())
                return;
            // Returns null when no row is laid out at that position, and then nothing is updated
            // here.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(pos);
            if (viewHolder instanceof LocalVideoViewHolder) {
                bindResolution((LocalVideoViewHolder) viewHolder, (ExtendedMediaItem) item);
            }
        }
    }

    @Override
    public void onError(MediaItemBase item, String error) {

    }

    public final void bindResolution(LocalVideoViewHolder holder, ExtendedMediaItem item) {
        // Shown as "<width>x<height>", for example 1920 and 1080 give "1920x1080".
        holder.resolutionText.setText(String.format(Locale.getDefault(), "%dx%d", item.width, item.height));
        holder.durationText.setText(TimeFormats.formatDuration(item.duration));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof LocalVideoViewHolder) {
            LocalVideoViewHolder viewHolder = (LocalVideoViewHolder) holder;
            // Replaces the selector background set by the base class with a transparent one.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            ExtendedMediaItem item = items.get(position);
            // The file, its name and its size all come from item.path.
            File file = new File(item.path);
            viewHolder.nameText.setText(FileUtils.getFileNameWithoutExtension(file));
            viewHolder.sizeText.setText(FileUtils.formatFileSize(file.length()));
            // The gray placeholder goes first, so a recycled row does not show the previous
            // video's thumbnail while loading.
            viewHolder.thumbnail.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(context, R.color.gray_F5F5F5)));
            // A valid bitmap returned directly is shown now; otherwise the image can arrive later
            // through onLoaded.
            Bitmap thumbnailBitmap = MediaTaskLoader.loadVideoThumbnail(viewHolder.thumbnail, item, this);
            if (BitmapUtils.isValid(thumbnailBitmap))
                viewHolder.thumbnail.setImageBitmap(thumbnailBitmap);
            // Stores the bound position on the thumbnail view as its tag.
            viewHolder.thumbnail.setTag(position);

            // Draws the item's current resolution and duration before the details request, which
            // may update them through onSuccess.
            bindResolution(viewHolder, item);
            MediaTaskLoader.requestVideoInfo(viewHolder.thumbnail, item, this);
            boolean isSelected = AudioSelectManager2.getInstance().containsPath(item.path);
            // 设置选中状态
            viewHolder.selectButton.setSelected(isSelected);
            // Both click listeners capture the bind-time position.
            viewHolder.selectButton.setOnClickListener(new VideoSelectClickListener(this, position));
            viewHolder.selectButton.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
            viewHolder.moreButton.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
            viewHolder.moreButton.setOnClickListener(new VideoMoreClickListener(this, position));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalVideoViewHolder(this.inflater.inflate(R.layout.item_local_video, parent, false));
    }

    public static final class LocalVideoViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;
        public final AppCompatTextView nameText;
        public final AppCompatTextView sizeText;
        public final AppCompatTextView resolutionText;
        public final AppCompatTextView durationText;
        public final AppCompatImageView selectButton;
        public final AppCompatImageView moreButton;

        public LocalVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.ivAudio);
            this.nameText = itemView.findViewById(R.id.tvAudioName);
            this.sizeText = itemView.findViewById(R.id.tvAudioSize);
            this.durationText = itemView.findViewById(R.id.tvAudioDuration);
            this.selectButton = itemView.findViewById(R.id.ivSelect);
            this.resolutionText = itemView.findViewById(R.id.tvVideoResolution);
            this.moreButton = itemView.findViewById(R.id.ivMore);
        }
    }

}
