package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a removable-disk row to the adapter's listener as an item click.
 */
public final class DiskClickListener implements View.OnClickListener {

    public final RemovableDiskAdapter adapter;
    public final RemovableDiskAdapter.RemovableDiskViewHolder itemHolder;
    public final RecyclerView.ViewHolder holder;

    public DiskClickListener(RemovableDiskAdapter adapter, RemovableDiskAdapter.RemovableDiskViewHolder itemHolder, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.itemHolder = itemHolder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder itemHolder = this.itemHolder;
        RecyclerView.ViewHolder holder = this.holder;
        //noinspection ConstantConditions
        if (adapter.listener != null) {
            // The view comes from itemHolder and the position from holder. RemovableDiskAdapter
            // passes the same holder for both, so they describe one row.
            adapter.listener.onItemClick2(adapter, itemHolder.itemView, holder.getAdapterPosition());
        }
    }
}
