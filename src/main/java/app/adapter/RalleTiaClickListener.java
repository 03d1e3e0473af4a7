package app.adapter;

import android.view.View;

/**
 * Handles the edit tap on an AudioMixAdapter row, reporting action 400 with the tapped view and
 * the row's position.
 */
public final class RalleTiaClickListener implements View.OnClickListener {

    public final AudioMixAdapter adapter;
    public final AudioMixAdapter.AudioMixViewHolder holder;

    public RalleTiaClickListener(AudioMixAdapter adapter, AudioMixAdapter.AudioMixViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AudioMixAdapter adapter = this.adapter;
        AudioMixAdapter.AudioMixViewHolder holder = this.holder;
        // The position is taken at tap time, so it is -1 if the row was removed before the tap is
        // handled.
        int pos = holder.getAdapterPosition();
        //noinspection ConstantConditions
        if (adapter.listener != null) {
            adapter.listener.onItemAction(adapter, v, pos, 400);
        }
    }
}
