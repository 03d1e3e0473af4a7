/*
 * Renders OutputSettings entries as rows with an icon and a label, drawn dark when normalize is
 * true and gray otherwise. No click listener is set in this class.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.OutputSettings;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

import compat.ResourceUtil;

public final class MixOperationAdapter extends BaseListAdapter<OutputSettings> {

    public MixOperationAdapter(Context context, List<OutputSettings> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mix_operation, parent, false);
        return new MixOperationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OutputSettings item = getItem(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }
        MixOperationViewHolder vh = (MixOperationViewHolder) holder;

        // The same normalize flag picks the tint for both the icon and the text, so they switch
        // between dark and gray together.
        vh.iconView.setColorFilter(item.normalize ? ResourceUtil.getColor(context, R.color.color_262626) : ResourceUtil.getColor(context, R.color.gray));
        // channels is used as a drawable resource id, and format as the label text.
        vh.iconView.setImageResource(item.channels);
        vh.nameText.setText(item.format);
        vh.nameText.setTextColor(item.normalize ? ResourceUtil.getColor(context, R.color.color_262626) : ResourceUtil.getColor(context, R.color.gray));
    }

    public static final class MixOperationViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView nameText;
        public final AppCompatImageView iconView;

        public MixOperationViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }
}
