/*
 * Lists equalizer presets and marks the one whose row index is in selectedIndex. Presets of type
 * -1 show only an icon, and the rest show their label. setSelectedPosition moves the selection to
 * the first preset of a given type and redraws the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.EqBandLevel;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class EqPresetAdapter extends BaseListAdapter<EqPresetAdapter.EqPreset> {
    /**
     * Row index of the selected preset. It starts at 0 and is compared with each bound position.
     */
    public int selectedIndex;

    public EqPresetAdapter(Context context, List<EqPreset> presets) {
        super(context, presets);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_eq, parent, false);
        return new EqPresetHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        EqPreset preset = getItem(position);

        if (preset == null) {
            return;
        }

        EqPresetHolder presetHolder = (EqPresetHolder) holder;
        // The icon and the name are never both shown: type -1 shows the icon and hides the name,
        // and any other type does the reverse.
        presetHolder.icon.setVisibility(preset.type == -1 ? View.VISIBLE : View.GONE);
        presetHolder.name.setVisibility(preset.type == -1 ? View.GONE : View.VISIBLE);
        presetHolder.name.setText(preset.label);
        boolean selected = selectedIndex == position;
        // The name is put in the selected state only on the row at selectedIndex; every other row
        // is cleared on each bind.
        presetHolder.name.setSelected(selected);
    }

    /**
     * Looks up by type, not by position: with preset types [-1, 0, 3], setSelectedPosition(3)
     * selects index 2. If no preset has that type, nothing changes and no redraw happens.
     */
    public final void setSelectedPosition(int type) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == null) {
                continue;
            }

            if (getItem(i).type != type) {
                continue;
            }

            selectedIndex = i;
            notifyDataSetChanged();
            break;
        }
    }

    public static final class EqPresetHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView name;

        public EqPresetHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.tvName);
            icon = view.findViewById(R.id.ivIcon);
        }
    }

    public static final class EqPreset {
        public int type;
        public String label;
        public EqBandLevel[] bands;
    }
}
