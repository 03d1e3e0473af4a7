/*
 * Shows the tracks chosen for a mix, one row per AudioItem, with a cover, a title and a summary
 * line. The summary joins the duration, the volume and the fade settings, plus a repeat label when
 * the item is flagged. Delete and edit taps reach the adapter's listener as action codes 300 and
 * 400, through AudioMixClickListener and RalleTiaClickListener. Only AudioMixViewHolder rows are
 * created, since every position reports the same view type.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.audioutil.BitmapUtils;
import app.audioutil.TimeFormats;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.jaywei.PureVerticalSeekBar;

import java.util.List;

public final class AudioMixAdapter extends BaseListAdapter<AudioItem> implements PureVerticalSeekBar.OnSlideChangeListener {

    private static final int VIEW_TYPE_NORMAL = 0;

    /**
     * Key under which an AudioItem may store a Boolean that says whether the track repeats in the
     * mix.
     */
    private static final String KEY_MIX_REPEAT = "KEY_MIX_REPEAT";

    public AudioMixAdapter(Context context, List<AudioItem> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_audio_mix, parent, false);
        return new AudioMixViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AudioItem audioItem = getItem(position);
        if (holder instanceof AudioMixViewHolder) {
            AudioMixViewHolder vHolder = (AudioMixViewHolder) holder;
            vHolder.titleText.setText(audioItem.getTitle());
            Bitmap icon = ImageCache.getInstance().getCover(audioItem.getPath());
            // Items without a usable cached cover fall back to a stock audio icon.
            if (!BitmapUtils.isValid(icon)) {
                vHolder.audioIcon.setImageResource(R.mipmap.audio_shiting);
            } else {
                vHolder.audioIcon.setImageBitmap(icon);
            }
            String duration = TimeFormats.formatDuration(audioItem.getTotalDuration());
            // Volume is stored as a fraction and shown as a whole percent with truncation, so 0.5
            // becomes 50.
            int volume = (int) (audioItem.getVolume() * 100);
            // Fade durations are divided by 1,000,000 with integer truncation, so 2,500,000 shows
            // as 2.
            String desc= String.format(context.getString(R.string.audio_mix_desc), volume, (int) (audioItem.getFadeInDuration() / 1000/1000), (int)(audioItem.getFadeOutDuration() / 1000/1000));
            duration = duration + ", " + desc;

            Object data = getItem(position).getValue(KEY_MIX_REPEAT);
            // A missing or non-Boolean value counts as no repeat, so only an explicit true adds
            // the label.
            boolean hasRepeat = data instanceof Boolean && (Boolean) data;
            if (hasRepeat) {
                duration = duration + ", " + context.getString(R.string.repeat);
            }
            vHolder.descText.setText(duration);
            // Kind 0 makes AudioMixClickListener treat its owner as an AudioMixAdapter and report
            // action 300.
            vHolder.deleteButton.setOnClickListener(new AudioMixClickListener(this, vHolder, 0));
            vHolder.editText.setOnClickListener(new RalleTiaClickListener(this, vHolder));
        } else if (holder instanceof PlaceholderViewHolder) {
            // placeholder holders are never created by this adapter
            throw new NullPointerException();
        }
    }

    public static final class AudioMixViewHolder extends RecyclerView.ViewHolder {

        public final ImageView audioIcon;
        public final TextView titleText;
        public final AppCompatImageView deleteButton;
        public TextView editText;
        public TextView descText;

        public AudioMixViewHolder(View itemView) {
            super(itemView);
            audioIcon = itemView.findViewById(R.id.ivAudio);
            titleText = itemView.findViewById(R.id.tvAudioName);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            editText = itemView.findViewById(R.id.tvEdit);
            descText = itemView.findViewById(R.id.tvAudioDesc);
        }
    }

    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        protected PlaceholderViewHolder() {
            super(null);
        }
    }
}
