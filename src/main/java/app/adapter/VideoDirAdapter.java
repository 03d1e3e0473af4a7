/*
 * Lists video folders, each with a thumbnail from its first video, a label built from the
 * descriptor's value and type, and a highlight for certain entries. For each row it asks
 * LocalAudioManager for the folder's videos by the descriptor's name, then asks MediaTaskLoader
 * for a thumbnail. A valid bitmap returned at once is shown directly; one handed back through the
 * ThumbnailCallback arrives in onLoaded and gets rounded corners.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.FieldDescriptor;
import app.audio.task.MediaTaskLoader;
import app.audioutil.BitmapUtils;
import app.audioutil.DensityUtils;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import compat.ResourceUtil;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.List;
import java.util.Locale;

public final class VideoDirAdapter extends BaseListAdapter<FieldDescriptor> implements MediaTaskLoader.ThumbnailCallback {


    public VideoDirAdapter(Context context, List<FieldDescriptor> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_local_video_dir, parent, false);
        return new VideoDirHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VideoDirHolder videoDirHolder = (VideoDirHolder) holder;

        FieldDescriptor info = items.get(position);
        List<ExtendedMediaItem> items = LocalAudioManager.getInstance().getVideoFiles(info.name);

        // The default icon stays for a folder with no known videos. Otherwise a light gray fill
        // replaces it before the thumbnail is requested.
        videoDirHolder.icon.setImageResource(R.mipmap.four_discs);
        if (items != null && !items.isEmpty()) {
            ExtendedMediaItem mediaItem = items.get(0);
            videoDirHolder.icon.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(context, R.color.gray_F5F5F5)));
            // The adapter itself is the callback, so a bitmap delivered later lands in onLoaded. A
            // valid bitmap returned here is loaded straight away, without rounded corners.
            Bitmap thumbnail = MediaTaskLoader.loadVideoThumbnail(videoDirHolder.icon, mediaItem, this);
            if (BitmapUtils.isValid(thumbnail)) {
                Glide.with(context).load(thumbnail).into(videoDirHolder.icon);
            }
        }

        // For example, value "Camera" with type 12 gives "Camera(12)". The type must be an
        // integral value for %d.
        String name = String.format(Locale.getDefault(), "%s(%d)", info.value, info.type);
        videoDirHolder.name.setText(name);
        int descriptorPosition = info.position;
        // Entries whose position field is -11 or -7 are drawn bold and blue; all others are
        // regular and black.
        boolean selected = descriptorPosition == -11 || descriptorPosition == -7;
        TextView nameView = videoDirHolder.name;
        if (nameView != null) {
            // Paint access is wrapped so a failure here only skips the bold setting, and the text
            // color below is still applied.
            try {
                Paint paint = nameView.getPaint();
                if (paint != null) {
                    paint.setFakeBoldText(selected);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        videoDirHolder.name.setTextColor(selected ? ResourceUtil.getColor(context, R.color.blue) : ResourceUtil.getColor(context, R.color.black));
    }

    @Override
    public final void onLoaded(View child, Bitmap thumbnail) {
        // Thumbnails are applied only to ImageView targets, with the same 5dp radius on all four
        // corners.
        if (child instanceof ImageView) {
            ImageView ivGif = (ImageView) child;

            int dp5 = DensityUtils.dpToPx(context, 5.0F);
            float radius = dp5;
            RequestBuilder<Drawable> load = Glide.with(context)
                    .load(thumbnail)
                    .transform(new GranularRoundedCorners(radius, radius, radius, radius));
            load.into(ivGif);
        }
    }

    /**
     * A failure is ignored, leaving whatever the row's icon already shows.
     */
    @Override
    public final void onFailed() {

    }

    public static final class VideoDirHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView name;

        public VideoDirHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.ivAudio);
            name = view.findViewById(R.id.tvDirName);
        }
    }
}
