/*
 * Shows voice effects by name and highlights the one at selectedPosition. Each bind attaches an
 * ItemClickListener3 that reports row clicks to the shared adapter listener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class VoiceChangerAdapter2 extends BaseListAdapter<VoiceChangerAdapter.VoiceEffect> {
    /**
     * -1 means no row is highlighted; any position that is out of range also matches no row.
     */
    public int selectedPosition = -1;

    public VoiceChangerAdapter2(Context context, List<VoiceChangerAdapter.VoiceEffect> items) {
        super(context, items);
    }

    /**
     * Redraws the whole list so both the previously highlighted row and the new one update.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceChangerAdapter.VoiceChangerHolder(inflater.inflate(R.layout.item_voice_changer_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Attached before the null check with the bound position, so the click still reports that
        // position even when the item is missing.
        holder.itemView.setOnClickListener(new ItemClickListener3(this, holder, position));
        VoiceChangerAdapter.VoiceEffect effect = getItem(position);
        if (effect == null) {
            return;
        }

        VoiceChangerAdapter.VoiceChangerHolder viewHolder = (VoiceChangerAdapter.VoiceChangerHolder) holder;
        viewHolder.name.setText(effect.name);
        // The selected state on the name view carries the highlight; every other row is explicitly
        // cleared, which matters for recycled holders.
        viewHolder.name.setSelected(selectedPosition == position);
    }
}
