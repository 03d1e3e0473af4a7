/*
 * Binds audio folders to rows that show a cover, the folder name with its file count, and a
 * stronger style for certain folder types. For each folder, the first file listed under its path
 * in dirMap supplies the cover through MediaTaskLoader. This adapter is passed as the thumbnail
 * callback, so a bitmap handed back later also goes through onLoaded. Callers fill dirMap before
 * any row is bound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import model.AudioFolder;
import app.audio.task.MediaTaskLoader;
import app.audioutil.BitmapUtils;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bumptech.glide.Glide;

import compat.ResourceUtil;

import java.util.List;
import java.util.Map;

/**
 * 本地音频目录适配器
 */
public final class AudioDirAdapter extends BaseListAdapter<AudioFolder> implements MediaTaskLoader.ThumbnailCallback {
    /**
     * Maps descriptor.path to its audio files. It must be set before the first bind, because
     * binding reads it without a null check.
     */
    public Map<String, List<LocalAudioFile>> dirMap;

    public AudioDirAdapter(Context context, List<AudioFolder> items) {
        super(context, items);
    }

    /**
     * Accepts only ImageView targets. It switches to FIT_CENTER before Glide loads the bitmap,
     * which undoes the CENTER scaling that the bind applies to the placeholder icon.
     */
    @Override
    public void onLoaded(View target, Bitmap bitmap) {
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context)
                    .load(bitmap)
                    .into(imageView);
        }
    }

    /**
     * A failed load leaves the disc icon that the bind set in place.
     */
    @Override
    public void onFailed() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_local_audio_dir, parent, false);
        return new AudioDirViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AudioDirViewHolder viewHolder = (AudioDirViewHolder) holder;
        AudioFolder descriptor = getItem(position);
        if (descriptor == null) {
            return;
        }
        // A path missing from dirMap, or mapped to an empty list, keeps the default disc icon with
        // no thumbnail request.
        List<LocalAudioFile> audioFiles = dirMap.get(descriptor.path);
        // Reset first because holders are recycled; without this a row could keep another folder's
        // cover.
        viewHolder.coverView.setImageResource(R.mipmap.four_discs);
        if (audioFiles != null && !audioFiles.isEmpty()) {
            LocalAudioFile audioFile = audioFiles.get(0);
            Bitmap bitmap = MediaTaskLoader.loadAudioThumbnail(viewHolder.coverView, audioFile, this);
            // An invalid bitmap means nothing is ready yet, so the placeholder is centered; a
            // valid one is shown at once through the same path as a delivered bitmap.
            if (!BitmapUtils.isValid(bitmap)) {
                viewHolder.coverView.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                onLoaded(viewHolder.coverView, bitmap);
            }
        }
        // Folders whose type is -10, -8 or -9 get fake-bold text; every other type is explicitly
        // set back to normal for recycled holders.
        final boolean bold = descriptor.type == -10 || descriptor.type == -8 || descriptor.type == -9;
        if (null != viewHolder.dirNameView) {
            // Any failure while reading or changing the paint is printed and ignored, so styling
            // never stops the bind.
            try {
                Paint paint = viewHolder.dirNameView.getPaint();
                if (paint != null) {
                    paint.setFakeBoldText(bold);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // The same three types are colored blue and all others black, so bold and blue always go
        // together.
        boolean selected = descriptor.type == -10 || descriptor.type == -8 || descriptor.type == -9;
        viewHolder.dirNameView.setTextColor(selected ? ResourceUtil.getColor(context, R.color.blue) : ResourceUtil.getColor(context, R.color.black));
        // For example, a folder named "Music" with count 12 is shown as "Music (12)".
        viewHolder.dirNameView.setText(descriptor.name + " (" + descriptor.count + ")");
    }

    public static final class AudioDirViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView coverView;
        public AppCompatTextView dirNameView;

        public AudioDirViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.ivAudio);
            dirNameView = view.findViewById(R.id.tvDirName);
        }
    }
}
