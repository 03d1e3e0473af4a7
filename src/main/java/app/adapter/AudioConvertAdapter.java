/*
 * Binds a list of conversion jobs, each an AudioSelection, to rows that show a name, a cover
 * thumbnail, a progress bar and a state label. The selection's endIndex acts as a state code (0
 * pending, 1 processing, 2 completed, 3 error), and its startIndex acts as a percentage. Clicks on
 * the state icon and the menu button go through small listener classes to the shared
 * ItemActionListener with codes 100 and 200. The whole-row click comes from the base class.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import compat.ResourceUtil;
import app.audio.edit.AudioSelection;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;

import java.util.List;

public final class AudioConvertAdapter extends BaseListAdapter<AudioSelection> {
    /**
     * Item whose playback indicator is shown. Each row's first item is matched by reference, so
     * only that exact object lights up a row.
     */
    public AudioItem playingItem = null;

    public AudioConvertAdapter(Context context, List<AudioSelection> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Must run first, because the base class sets the row background and the whole-row click
        // listener.
        super.onBindViewHolder(holder, position);
        AudioSelection selection = getItem(position);
        // Null selections (position out of range) and empty ones leave the recycled row showing
        // its previous content.
        if (selection == null || selection.isEmpty())
            return;
        final AudioConvertViewHolder viewHolder = (AudioConvertViewHolder) holder;
        // Finished jobs show the output file name; every other state shows the source file of the
        // first item.
        if (selection.endIndex == 2) {
            viewHolder.nameText.setText(FileUtils.getFileName(selection.saveParam.outputPath));
        } else {
            viewHolder.nameText.setText(FileUtils.getFileName(selection.getFirstItem().getPath()));
        }
        // startIndex holds the percent; for example, 45 fills the bar to 45 and shows "45%".
        viewHolder.progressBar.setProgress(selection.startIndex);
        viewHolder.progressText.setText(selection.startIndex + "%");
        // Progress views appear only while processing; every other state shows the text label
        // instead.
        if (selection.endIndex == 1) {
            viewHolder.stateText.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stateText.setVisibility(View.VISIBLE);
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }
        String state = "";
        // Any code outside 0 to 3 leaves the label empty.
        if (selection.endIndex == 0) {
            state = context.getString(R.string.pending);
        } else if (selection.endIndex == 1) {
            state = context.getString(R.string.processing);
        } else if (selection.endIndex == 2) {
            state = context.getString(R.string.completed);
        } else if (selection.endIndex == 3) {
            state = context.getString(R.string.error);
        }
        viewHolder.stateText.setText(state);
        // Only the error state is drawn in red.
        viewHolder.stateText.setTextColor(selection.endIndex == 3 ? ResourceUtil.getColor(context, R.color.red) : ResourceUtil.getColor(context, R.color.color_262626));
        Bitmap bitmap = ImageCache.getInstance().loadCover(selection.getFirstItem().getPath());
        // Falls back to a placeholder icon when no usable cover was loaded.
        if (!BitmapUtils.isValid(bitmap)) {
            viewHolder.thumbnail.setImageResource(R.mipmap.audio_shiting);
        } else {
            viewHolder.thumbnail.setImageBitmap(bitmap);
        }
        viewHolder.menuButton.setOnClickListener(new SwitchClickListener(this, viewHolder, 0));
        viewHolder.stateIcon.setOnClickListener(new AudioItemClickListener(this, viewHolder));
        // INVISIBLE rather than GONE keeps the row layout the same whether or not this is the
        // playing row.
        viewHolder.stateLayout.setVisibility(playingItem == selection.getFirstItem() ? View.VISIBLE : View.INVISIBLE);
        // The icon reflects the global player state, not this row's item, so it only makes sense
        // on the one row whose container is visible.
        viewHolder.stateIcon.setSelected(AudioPlayer.getInstance().isPlaying());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = this.inflater.inflate(R.layout.item_audio_convert, parent, false);
        return new AudioConvertViewHolder(rootView);
    }

    public static final class AudioConvertViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout stateLayout;
        public ImageView thumbnail;
        public TextView nameText;
        public ImageView stateIcon;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView stateText;
        public ImageView menuButton;

        public AudioConvertViewHolder(View itemView) {
            super(itemView);
            this.stateLayout = (RelativeLayout) itemView.findViewById(R.id.flState);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.ivAudio);
            this.nameText = (TextView) itemView.findViewById(R.id.tvAudioName);
            this.stateIcon = (ImageView) itemView.findViewById(R.id.ivState);
            this.progressBar = itemView.findViewById(R.id.pbProgress);
            this.progressText = itemView.findViewById(R.id.tvProgress);
            this.stateText = itemView.findViewById(R.id.tvState);
            this.menuButton = (ImageView) itemView.findViewById(R.id.ivMenu);

        }
    }
}
