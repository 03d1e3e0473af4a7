/*
 * Binds each AudioItem of a mix to an item_audio_mix row. A row shows the title, a cover bitmap
 * from ImageCache or a fallback icon, and a description made of total duration, volume percent,
 * fade-in and fade-out seconds and an optional repeat label. The delete button, the edit button
 * and the release of a vertical seek bar are all reported through the listener held by
 * BaseAdapter, as onItemMoreClick with one of the MORE_* codes. On the seek bar path the new
 * volume is written into the item before the listener is told. The row index for that path is read
 * from the bar's view tag.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.android.ralletia.musicedit.util.BitmapUtil;
import com.android.ralletia.musicedit.util.TimeFormatUtils;
import com.jaywei.PureVerticalSeekBar;

import java.util.List;

public class AudioMixAdapter extends BaseAdapter<AudioItem> implements PureVerticalSeekBar.OnSlideChangeListener {

    private final RecyclerView mRv;
    /**
     * The MORE_* values are the last argument of onItemMoreClick and tell the listener which
     * control fired: volume comes from the seek bar, add from the head row, delete from ivDelete
     * and edit from tvEdit.
     */
    public static final int MORE_VOLUME = 100;
    public static final int MORE_ADD_AUDIO = 200;
    public static final int MORE_DELETE_AUDIO = 300;
    public static final int MORE_EDIT_AUDIO = 400;

    private static final int NORMAL_TYPE = 0;
    private static final int HEAD_TYPE = 1;

    public AudioMixAdapter(RecyclerView mRv, Context context, List<AudioItem> data) {
        super(context, data);
        this.mRv = mRv;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports NORMAL_TYPE, and onCreateViewHolder ignores viewType and always
        // builds a ViewHolder.
        return NORMAL_TYPE;
    }

    /**
     * 返回是否重复播放
     */
    public boolean isRepeat(int pos) {
        // Any value under KEY_MIX_REPEAT that is not a Boolean, including no value at all, counts
        // as not repeating.
        Object value = getItem(pos).getValue("KEY_MIX_REPEAT");
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The base call sets the row background and the whole-row click before the row's own views
        // are bound.
        super.onBindViewHolder(holder, position);
        final AudioItem audioItem = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvAudioName.setText(audioItem.getTitle());
            // The cover is looked up by file path. When BitmapUtil rejects the bitmap, the fixed
            // icon is set so that a recycled row never keeps the previous item's cover.
            Bitmap bitmap = ImageCache.getInstance().getBitmap(audioItem.getPath());
            if (BitmapUtil.isValid(bitmap)) {
                viewHolder.ivAudio.setImageBitmap(bitmap);
            } else {
                viewHolder.ivAudio.setImageResource(R.mipmap.audio_shiting);
            }

            String totalDurationSec = TimeFormatUtils.getVideoDurationSec(audioItem.getTotalDuration());

            // Volume is stored as a fraction and truncated to a whole percent, so 0.755 shows as
            // 75.
            int vol = (int) (audioItem.getVolume() * 100);

            // The audio_mix_desc format receives the volume, the fade-in seconds and the fade-out
            // seconds in that order, so its placeholders must expect them in that order.
            String desc = String.format(mContext.getString(R.string.audio_mix_desc), vol, TimeFormatUtils.getSecond(audioItem.getFadeInDuration()), TimeFormatUtils.getSecond(audioItem.getFadeOutDuration()));
            // The text is built as duration, then ", " and the formatted description, then ", "
            // and the repeat label only when isRepeat is true.
            String descend = "" + totalDurationSec;
            descend += ", " + desc;

            if (isRepeat(position)) {
                descend += ", " + mContext.getString(R.string.repeat);
            }

            viewHolder.tvAudioDesc.setText(descend);
            // These listeners capture the position given to this bind and are replaced on every
            // bind, so a recycled row reports its current item.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemMoreClick(AudioMixAdapter.this, v, position, MORE_DELETE_AUDIO);
                    }
                }
            });
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemMoreClick(AudioMixAdapter.this, v, position, MORE_EDIT_AUDIO);
                    }
                }
            });
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.tvAddAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemMoreClick(AudioMixAdapter.this, v, position, MORE_ADD_AUDIO);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_audio_mix, parent, false));
    }

    @Override
    public void OnSlideChangeListener(View view, float progress) {

    }

    @Override
    public void onSlideStopTouch(View view, float progress) {
        // The seek bar's tag must hold the row position as an Integer. Any other tag, or a
        // position with no item, makes the release do nothing.
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int pos = (int) tag;
            AudioItem audioItem = getItem(pos);
            if (audioItem == null) {
                return;
            }

            // The cast applies to progress before the division, so 57.8 becomes 57 and then a
            // volume of 0.57.
            audioItem.setVolume((int) progress / 100f);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemMoreClick(this, view, pos, MORE_VOLUME);
            }
        }
    }


    /**
     * Holds the add-audio text; binding gives it a click that reports MORE_ADD_AUDIO.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAddAudio;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAddAudio = itemView.findViewById(R.id.tvAddAudio);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAudio;
        private final TextView tvAudioName;
        private final AppCompatImageView ivDelete;
        private TextView tvEdit;
        private TextView tvAudioDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvAudioName = itemView.findViewById(R.id.tvAudioName);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvAudioDesc = itemView.findViewById(R.id.tvAudioDesc);
        }
    }
}
