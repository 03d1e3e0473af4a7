/*
 * Empty generic marker interface, typed by a view holder and an item type.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface AdapterCallback<VH extends RecyclerView.ViewHolder, T> {
}
