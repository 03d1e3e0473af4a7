/*
 * Base for list adapters that hold a context, an inflater, a replaceable item list and one shared
 * ItemActionListener. Subclasses create and fill rows, while this class supplies bounds-checked
 * lookup, item counting, and the common row background and click wiring.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import compat.ResourceUtil;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<T> items;
    public LayoutInflater inflater;
    public ItemActionListener listener;

    public BaseListAdapter(Context context, List<T> list) {
        this.items = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Returns null instead of throwing for a null list or an out-of-range position such as -1.
     */
    public final T getItem(int position) {
        T item = null;
        if (this.items != null && position >= 0 && position < this.items.size())
            item = this.items.get(position);
        return item;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Matches by reference, not equals. Returns -1 for null or when no element is that same
     * object.
     */
    public final int getItemPosition(Object mediaItem) {
        if (mediaItem == null)
            return -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == mediaItem)
                return i;
        }
        return -1;
    }

    /**
     * Replaces the list reference and redraws every row; setData and setList simply delegate here.
     */
    public final void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setData(List<T> items) {
        setItems(items);
    }

    public final void setList(List<T> items) {
        setItems(items);
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackground(ResourceUtil.DrawableLoader.getDrawable(context, R.drawable.item_selector));
        // The listener captures the bind-time position, so rows must be rebound after items move
        // for row clicks to report the right index.
        holder.itemView.setOnClickListener(new ItemClickListener2(this, holder, position));
    }
}
