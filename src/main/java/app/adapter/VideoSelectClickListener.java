/*
 * Reports a tap on a video row's select button as action 101 with the bind-time position, then
 * redraws every row so the selection marks refresh.
 */
package app.adapter;

import android.view.View;

public final class VideoSelectClickListener implements View.OnClickListener {
    public final LocalVideoAdapter adapter;
    public final int position;

    public VideoSelectClickListener(LocalVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemAction(adapter, v, this.position, 101);
        adapter.notifyDataSetChanged();
    }
}
