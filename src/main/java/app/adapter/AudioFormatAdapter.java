/*
 * Lists audio output formats, given as integer codes, as rows that show the format name in upper
 * case and a selection mark. A tap on a row goes through FormatSelectListener. That listener
 * stores the row in selectedPosition and rebinds every row, so only that row's mark shows as
 * selected.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audioutil.AudioSaveUtil;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class AudioFormatAdapter extends BaseListAdapter<Integer> {

    /**
     * Index of the selected row. The start value -1 matches no row, so no mark is selected until
     * the first tap.
     */
    public int selectedPosition = -1;

    public AudioFormatAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_audio_format, parent, false);
        return new AudioFormatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AudioFormatViewHolder vh = (AudioFormatViewHolder) holder;
        int fmt = getItem(position);
        vh.formatText.setText(AudioSaveUtil.getFormatName(fmt).toUpperCase());
        vh.selectIcon.setSelected(selectedPosition == position);
        // A new listener is made on every bind because it captures this bind's position.
        vh.itemView.setOnClickListener(new FormatSelectListener(this, position, holder));
    }

    public static final class AudioFormatViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView selectIcon;
        public AppCompatTextView formatText;

        public AudioFormatViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.ivSelect);
            formatText = itemView.findViewById(R.id.tvFormat);
        }
    }
}
