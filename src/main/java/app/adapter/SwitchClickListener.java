/*
 * Handles two click sources chosen by type. Type 0 is the conversion row's menu button and sends
 * action 200. Any other value is the folder row's select button, which sends action 101 and then
 * redraws the whole list. The adapter and holder must be of the matching classes, or the casts
 * fail on click.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchClickListener implements View.OnClickListener {

    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int type;

    public SwitchClickListener(BaseListAdapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0: {
                BaseListAdapter adapter = (AudioConvertAdapter) this.adapter;
                AudioConvertAdapter.AudioConvertViewHolder holder = (AudioConvertAdapter.AudioConvertViewHolder) this.holder;
                if (adapter.listener != null) {
                    // Read at click time, so it can be -1 if the row is being removed.
                    int pos = holder.getAdapterPosition();
                    adapter.listener.onItemAction(adapter, v, pos, 200);
                }
            }
            break;
            default: {
                BaseListAdapter adapter = (FolderListAdapter) this.adapter;
                FolderListAdapter.FolderViewHolder holder = (FolderListAdapter.FolderViewHolder) this.holder;
                if (adapter.listener != null)
                    adapter.listener.onItemAction(adapter, v, holder.getAdapterPosition(), 101);
                // Runs even with no listener, so every row is rebound with the selection state
                // read from the manager.
                adapter.notifyDataSetChanged();
            }
            break;
        }
    }
}
