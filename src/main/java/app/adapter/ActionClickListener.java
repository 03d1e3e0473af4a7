/*
 * Forwards a tap on a split row to the adapter's listener as action code 101, reporting the row's
 * item view rather than the tapped view, together with the row's current adapter position.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionClickListener implements View.OnClickListener {

    public final SplitAdapter adapter;
    public final SplitAdapter.SplitViewHolder holder;

    public ActionClickListener(SplitAdapter adapter, SplitAdapter.SplitViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        //noinspection ConstantConditions
        if (adapter.listener != null) {
            // The position is read at tap time, so it follows moves made since binding; it is -1
            // (RecyclerView.NO_POSITION) if the row has been removed before the tap is handled.
            adapter.listener.onItemAction(adapter, holder.itemView, holder.getAdapterPosition(), 101);
        }
    }
}
