package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One click listener serves two adapters and picks its path by kind. Kind 0 reports action 300 for
 * an AudioMixAdapter row, passing the tapped view. Any other kind reports a plain item click for a
 * MainMoreAdapter row, passing the row's item view.
 */
public final class AudioMixClickListener implements View.OnClickListener {

    public final BaseListAdapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public AudioMixClickListener(BaseListAdapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // kind must match the owner's real type, because each branch casts owner and holder to a
        // specific class.
        switch (kind) {
            case 0:
                AudioMixAdapter owner = (AudioMixAdapter)this.owner;
                AudioMixAdapter.AudioMixViewHolder holder = (AudioMixAdapter.AudioMixViewHolder)this.holder;
                int pos = holder.getAdapterPosition();
                //noinspection ConstantConditions
                if (owner.listener != null) {
                    owner.listener.onItemAction(owner, v, pos, 300);
                }
                break;
            default:
                MainMoreAdapter owner2 = (MainMoreAdapter)this.owner;
                RecyclerView.ViewHolder holder2 = this.holder;
                //noinspection ConstantConditions
                if (owner2.listener != null) {
                    owner2.listener.onItemClick2(owner2, holder2.itemView, holder2.getAdapterPosition());
                }
                break;
        }
    }
}
