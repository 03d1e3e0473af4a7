/*
 * Lists picked media items as rows with a name and a delete button over a transparent background.
 * Only LocalAudioFile items show a name and can be deleted. Deleting removes the file through the
 * shared AudioSelectManager2 instance and then redraws the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.MediaItemBase;
import compat.ResourceUtil;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class LocalAudioAdapter2 extends BaseListAdapter<MediaItemBase> {
    public static final class LocalAudioViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatImageView deleteButton;

        public LocalAudioViewHolder(View view) {
            super(view);
            AppCompatImageView audioIcon = view.findViewById(R.id.ivAudio);
            nameText = view.findViewById(R.id.tvAudioName);
            deleteButton = view.findViewById(R.id.ivDelete);
        }
    }

    public LocalAudioAdapter2(Context context, List<MediaItemBase> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalAudioViewHolder(inflater.inflate(R.layout.item_local_select_preview, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Runs the base bind first, then overrides the background to transparent on every row.
        super.onBindViewHolder(viewHolder, position);
        viewHolder.itemView.setBackgroundColor(ResourceUtil.getColor(context, android.R.color.transparent));
        final LocalAudioViewHolder holder = (LocalAudioViewHolder) viewHolder;
        final MediaItemBase mediaItem = getItem(position);
        // Other MediaItemBase types get an empty name and no click handler from this bind, so a
        // recycled holder does not keep what it last showed.
        if (mediaItem instanceof LocalAudioFile) {
            final LocalAudioFile localFile = (LocalAudioFile) mediaItem;
            holder.nameText.setText(localFile.displayName);
            // The click captures the file from this bind, so a recycled holder gets a fresh
            // listener for its new item each time it is bound.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal goes to the manager, not to this adapter's list directly;
                    // notifyDataSetChanged then redraws every row from the adapter's current list.
                    AudioSelectManager2.getInstance().removeMedia(localFile);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.nameText.setText("");
            holder.deleteButton.setOnClickListener(null);
        }
    }
}
