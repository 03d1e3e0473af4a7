/*
 * Shows one vertical seek bar per equalizer band with a frequency label under it, and, when a
 * RecyclerView was given, gives each band an equal share of its width. Each bar's tag holds its
 * row position. When a listener is set and the user moves a bar, onRangeChanged uses that tag to
 * find the band, writes the new gain into it and passes the change on with action code 0.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.EqBandLevel;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.jaygoo.widget.RangeChangeListener;
import com.jaygoo.widget.RangeSeekBarState;

import java.util.List;

public final class EqBandAdapter extends BaseListAdapter<EqBandLevel> implements RangeChangeListener {
    public final RecyclerView recyclerView;

    public EqBandAdapter(Context context, RecyclerView recyclerView, List<EqBandLevel> levels) {
        super(context, levels);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_eq_use, parent, false);
        return new EqBandHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        EqBandLevel bandLevel = getItem(position);

        if (bandLevel == null) {
            return;
        }

        EqBandHolder eqBandHolder = (EqBandHolder) holder;
        // Every bar spans -15 to 15 and keeps its own minimum step, and the band's stored gain
        // becomes its starting value.
        eqBandHolder.seekBar.setRange(-15.0F, 15.0F, eqBandHolder.seekBar.getMinInterval());
        float progress = bandLevel.gain;
        eqBandHolder.seekBar.setProgress(progress);
        // The tag is how onRangeChanged later finds which band this bar belongs to.
        eqBandHolder.seekBar.setTag(position);
        eqBandHolder.seekBar.setOnRangeChangedListener(this);

        // Only values strictly above 1000 get the KHz form, so exactly 1000 reads as 1000Hz.
        if (bandLevel.freq > 1000) {
            eqBandHolder.freq.setText(bandLevel.freq / 1000 + "KHz");
        } else {
            eqBandHolder.freq.setText(bandLevel.freq + "Hz");
        }

        if (recyclerView != null) {
            ViewGroup.LayoutParams layoutParams = eqBandHolder.itemView.getLayoutParams();
            if (layoutParams == null) {
                // A fresh item view may have no params yet; -2 and -1 are WRAP_CONTENT and
                // MATCH_PARENT.
                layoutParams = new RecyclerView.LayoutParams(-2, -1);
            }
            // Each band gets an equal share of the list's measured width; for example, 1080 px
            // across 10 bands gives 108 px per band.
            layoutParams.width = recyclerView.getMeasuredWidth() / getItemCount();
            layoutParams.height = -1;
            eqBandHolder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view) {
        if (listener != null) {
            EqBandLevel effect = getItem((Integer) view.getTag());
            if (effect != null) {
                final RangeSeekBarState[] rangeArr = view.getRangeSeekBarState();
                // The gain is taken from the first state only when the bar reports at least two
                // states. Otherwise the band keeps its old gain, but the listener is still told.
                if (rangeArr != null && rangeArr.length > 1) {
                    effect.gain = rangeArr[0].value;
                }
            }
            listener.onItemAction(this, view, (Integer) view.getTag(), 0);
        }
    }


    public static final class EqBandHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView freq;
        public final VerticalRangeSeekBar seekBar;

        public EqBandHolder(@NonNull View view) {
            super(view);
            seekBar = view.findViewById(R.id.seekBar);
            freq = view.findViewById(R.id.tvFreq);
        }
    }
}
