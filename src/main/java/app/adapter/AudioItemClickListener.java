/*
 * Forwards clicks on a conversion row's state icon to the adapter's listener as action 100. It
 * reads the holder's adapter position at click time, so the position stays correct after rows
 * move.
 */
package app.adapter;

import android.view.View;

public final class AudioItemClickListener implements View.OnClickListener {
    public final AudioConvertAdapter adapter;
    public final AudioConvertAdapter.AudioConvertViewHolder holder;

    public AudioItemClickListener(AudioConvertAdapter adapter, AudioConvertAdapter.AudioConvertViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            int pos = holder.getAdapterPosition();
            adapter.listener.onItemAction(adapter, v, pos, 100);
        }
    }
}
