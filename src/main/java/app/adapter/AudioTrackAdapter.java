package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;
import java.util.Locale;

/**
 * The audio tracks of a video, one row each, with the chosen row marked.
 */
public final class AudioTrackAdapter extends BaseListAdapter<AudioTrackAdapter.AudioTrackItem> {

    public static final class AudioTrackItem {
        public int streamIndex;
        public AudioInfo audioInfo;
    }

    public static final class TrackViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText;
        public final AppCompatImageView selectImage;

        public TrackViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvFormat);
            selectImage = itemView.findViewById(R.id.ivSelect);
        }
    }

    public final RecyclerView recyclerView;
    public int selectedPosition = -1;

    public AudioTrackAdapter(RecyclerView recyclerView, Context context, List<AudioTrackItem> list) {
        super(context, list);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackViewHolder(inflater.inflate(R.layout.item_audio_format, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AudioTrackItem item = getItem(position);
        TrackViewHolder trackHolder = (TrackViewHolder) holder;
        String text = "#" + (position + 1);
        if (item != null && item.audioInfo != null) {
            text = String.format(Locale.getDefault(), "#%d %s %dHz %dch", position + 1,
                    item.audioInfo.getCodecName(), item.audioInfo.getSampleRate(), item.audioInfo.getChannels());
        }
        trackHolder.nameText.setText(text);
        trackHolder.selectImage.setSelected(position == selectedPosition);
    }
}
