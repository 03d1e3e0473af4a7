/*
 * Click handler shared by two adapters, which picks its behavior from kind. Kind 0 toggles a
 * TranscodeAdapter row's checkbox and records the new state in that adapter's selectionMap. Any
 * other kind forwards a ThirdAudioAdapter file to the adapter's item listener and then rebinds the
 * list. owner and data must match the kind, since both are cast without a check.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.ThirdAudioFragment;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TranscodeAdapter transcodeAdapter = (TranscodeAdapter) this.owner;
                TranscodeAdapter.TranscodeViewHolder transcodeViewHolder = (TranscodeAdapter.TranscodeViewHolder) this.data;
                Objects.requireNonNull(transcodeAdapter);
                // The position is read at click time rather than stored, so the map entry follows
                // the row's current place in the adapter. The flipped state is then stored and
                // reported with action code 101.
                int adapterPosition = transcodeViewHolder.getAdapterPosition();
                transcodeViewHolder.selectView.setSelected(!transcodeViewHolder.selectView.isSelected());
                transcodeAdapter.selectionMap.put(adapterPosition, transcodeViewHolder.selectView.isSelected());
                ItemActionListener itemActionListener = transcodeAdapter.listener;
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(transcodeAdapter, view, adapterPosition, 101);
                    return;
                }
                return;
            default:
                ThirdAudioAdapter thirdAudioAdapter = (ThirdAudioAdapter) this.owner;
                LocalAudioFile localAudioFile = (LocalAudioFile) this.data;
                // itemListener must be a ThirdAudioFragment when it is set, because it is cast.
                // notifyDataSetChanged then rebinds every row, so each row reads its selection
                // tint again.
                AdapterCallback<ThirdAudioAdapter.AudioViewHolder, LocalAudioFile> adapterCallback = thirdAudioAdapter.itemListener;
                if (adapterCallback != null) {
                    ((ThirdAudioFragment) adapterCallback).handleItemAction(view, localAudioFile, 101);
                }
                thirdAudioAdapter.notifyDataSetChanged();
                return;
        }
    }
}
