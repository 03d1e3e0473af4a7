/*
 * Forwards a click on a VoiceChangerAdapter2 row to the adapter's listener as onItemClick2,
 * passing the row's itemView and the position captured when this object was created, and does
 * nothing if no listener is set.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener3 implements View.OnClickListener {
    public final VoiceChangerAdapter2 adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener3(VoiceChangerAdapter2 adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick2(adapter, holder.itemView, position);
        }
    }
}
