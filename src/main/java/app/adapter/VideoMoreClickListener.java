/*
 * Reports a tap on a video row's more button as action 102 with the position captured at bind
 * time, then redraws every row.
 */
package app.adapter;

import android.view.View;

public final class VideoMoreClickListener implements View.OnClickListener {
    public final LocalVideoAdapter adapter;
    public final int position;

    public VideoMoreClickListener(LocalVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemAction(adapter, v, this.position, 102);
        adapter.notifyDataSetChanged();
    }
}
