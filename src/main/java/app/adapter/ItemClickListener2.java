/*
 * Reports a whole-row click to the adapter's listener with the row's root view and the position
 * captured when the row was bound, not the position at click time. Nothing happens when no
 * listener is set.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener2 implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener2(BaseListAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick2(adapter, holder.itemView, this.position);
    }
}
