/*
 * Marks the tapped format row as selected, redraws the whole list and then reports the tap to the
 * adapter's listener.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FormatSelectListener implements View.OnClickListener {
    public final AudioFormatAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public FormatSelectListener(AudioFormatAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AudioFormatAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        // This is read before notifyDataSetChanged, because after that call the adapter position
        // stays -1 until the next layout.
        int clickedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onItemClick2(adapter, holder.itemView, clickedPosition);
        }
    }
}
