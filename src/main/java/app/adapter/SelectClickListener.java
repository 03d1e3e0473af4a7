package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards a select tap on a split row as action 100, with the row's item view and its position at
 * tap time; ActionClickListener sends 101 for the same row type.
 */
public final class SelectClickListener implements View.OnClickListener {

    public final SplitAdapter adapter;
    public final SplitAdapter.SplitViewHolder holder;

    public SelectClickListener(SplitAdapter adapter, SplitAdapter.SplitViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        //noinspection ConstantConditions
        if (adapter.listener != null) {
            adapter.listener.onItemAction(adapter, holder.itemView, holder.getAdapterPosition(), 100);
        }
    }
}
