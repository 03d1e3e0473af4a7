/*
 * Generic row listener for any BaseListAdapter. A tap is passed on as action 101 with the row's
 * position at tap time.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener4 implements View.OnClickListener {

    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener4(BaseListAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            // Unlike ActionClickListener, this passes the tapped view itself, not the row's item
            // view.
            listener.onItemAction(adapter, v, holder.getAdapterPosition(), 101);
        }
    }
}
