/*
 * Shows a grid of feature entries, each with an icon, a two-line bold title and an optional hot
 * badge, all driven by the item's type. Each row is forced to 80dp high during bind, and every
 * row's click goes to an AudioMixClickListener. findItemByType lets callers look up an entry by
 * its type.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audioutil.DensityUtils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import compat.ResourceUtil;

import java.util.List;

public final class MainMoreAdapter extends BaseListAdapter<HotAdapter.HotItem> {

    public MainMoreAdapter(Context context, List<HotAdapter.HotItem> items) {
        super(context, items);
    }

    /**
     * Linear scan that returns the first entry with the given type, or null when none matches.
     */
    public HotAdapter.HotItem findItemByType(int type) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).type == type) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_more, parent, false);
        return new MainMoreAdapter.MainMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Set before the null check, so even an empty slot is clickable; the listener is built
        // with the constant 1, not the row position.
        holder.itemView.setOnClickListener(new AudioMixClickListener(this, holder, 1));

        MainMoreAdapter.MainMoreViewHolder viewHolder = (MainMoreAdapter.MainMoreViewHolder) holder;
        HotAdapter.HotItem item = getItem(position);
        if (item == null) return;

        // Types 22, 23 and 26 show the hot badge; GONE removes its space for all others.
        boolean hot = item.type == 22 || item.type == 23 || item.type == 26;
        viewHolder.hotView.setVisibility(hot ? View.VISIBLE : View.GONE);

        // Types 100 and 17 get a transparent color filter on the icon.
        if (item.type == 100 || item.type == 17) {
            viewHolder.iconView.setColorFilter(ResourceUtil.getColor(context, R.color.transparent));
        }
        // An iconRes of 0 keeps whatever image the view already has.
        if (item.iconRes != 0) {
            viewHolder.iconView.setImageResource(item.iconRes);
        }

        int size = DensityUtils.dpToPx(context, 75.0f);
        // If the row has no layout params yet, it gets match-parent width and wrap-content height
        // (-1, -2), and the height is then overridden to 80dp.
        int height = DensityUtils.dpToPx(context, 80.0f);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -2);
        }
        layoutParams.height = height;
        holder.itemView.setLayoutParams(layoutParams);

        // Title styling is applied on every bind, so it overrides whatever the item_main_more
        // layout defines.
        viewHolder.nameView.setMaxLines(2);
        // 标题文字大小和样式
        viewHolder.nameView.setTextSize(15.0f);
        viewHolder.nameView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        viewHolder.nameView.setText(item.name);

    }

    public static final class MainMoreViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView;
        public final AppCompatImageView iconView;
        public final AppCompatImageView hotView;

        public MainMoreViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            iconView = view.findViewById(R.id.ivItem);
            hotView = view.findViewById(R.id.ivHot);
        }
    }
}
