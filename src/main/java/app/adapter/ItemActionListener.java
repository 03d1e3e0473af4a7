/*
 * Callback shared by the adapters: whole-row clicks, plus per-view actions coded 100, 101, 102 or
 * 200 by the click listeners.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener {
    void onItemClick2(RecyclerView.Adapter<?> adapter, View view,
                      int position);

    boolean onItemAction(RecyclerView.Adapter<?> adapter, View view,
                         int position, int what/*事件定义*/);
}
