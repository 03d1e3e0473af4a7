/*
 * Lists voice effects with an icon and a name, and marks the one at selectedIndex by putting its
 * name in the selected state. VoiceEffect holds each effect's data, including a speed value that
 * isModified compares with 1.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class VoiceChangerAdapter extends BaseListAdapter<VoiceChangerAdapter.VoiceEffect> {

    /**
     * Defaults to 0, so the first effect shows as selected until this is changed.
     */
    public int selectedIndex;

    public VoiceChangerAdapter(Context context, List<VoiceEffect> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_voice_changer, parent, false);
        return new VoiceChangerHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        VoiceEffect effect = getItem(position);

        if (effect == null) {
            return;
        }

        VoiceChangerHolder changerHolder = (VoiceChangerHolder) holder;
        changerHolder.icon.setImageResource(effect.iconRes);
        changerHolder.name.setText(effect.name);

        // Selection is by row index, so it follows the position and not the effect object.
        boolean selected = selectedIndex == position;
        changerHolder.name.setSelected(selected);
    }

    public static final class VoiceEffect {
        public int iconRes;
        public String name;
        public int id;

        /**
         * Defaults to 1, the value isModified treats as unchanged.
         */
        public float speed = 1f;

        /**
         * Float.compare makes this an exact test: 1.0 gives false, 1.01 gives true, and NaN also
         * counts as modified because it never compares equal to 1.
         */
        public final boolean isModified() {
            return Float.compare(speed, 1f) != 0;
        }
    }

    public static final class VoiceChangerHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView name;
        public final AppCompatImageView icon;

        public VoiceChangerHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.tvName);
            icon = view.findViewById(R.id.ivIcon);
        }
    }

}
