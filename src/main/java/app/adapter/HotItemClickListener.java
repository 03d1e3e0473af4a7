/*
 * Forwards a click on a card to the adapter's listener through onItemClick2. It passes the card's
 * root view and the position captured when the row was bound; with no listener set, the click does
 * nothing.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HotItemClickListener implements View.OnClickListener {
    public final HotAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        ItemActionListener itemListener = adapter.listener;
        if (itemListener != null) {
            itemListener.onItemClick2(adapter, holder.itemView, position);
        }
    }

    public HotItemClickListener(HotAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
