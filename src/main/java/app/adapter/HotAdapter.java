/*
 * Builds the cards of a list from HotItem entries. Each card gets a gradient or drawable
 * background, an optional icon, a name and a description. Clicks go through HotItemClickListener,
 * which passes the bound position to the adapter's listener. findDefaultItem picks the first item
 * whose type is 0.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

public final class HotAdapter extends BaseListAdapter<HotAdapter.HotItem> {

    public HotAdapter(Context context, List<HotItem> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_main_hot, parent, false);
        return new HotHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener is attached before the null check, so a row is clickable even when
        // its item is missing. Its position is fixed at bind time.
        holder.itemView.setOnClickListener(new HotItemClickListener(this, holder, position));

        HotHolder item = (HotHolder) holder;

        HotItem data = getItem(position);

        if (data == null) {
            return;
        }

        int[] colors = data.colors;

        // The gradient is built only when there are at least two colors. It runs left to right
        // with 5dp rounded corners.
        if (colors != null && colors.length >= 2) {
            int dp5 = DensityUtils.dpToPx(context, 5f);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColors(colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setCornerRadius(dp5);

            item.background.setBackground(gradientDrawable);
        }

        // This is set after the gradient, so a non-zero backgroundRes replaces it.
        if (data.backgroundRes != 0) {
            item.background.setBackgroundDrawable(ResourceUtil.DrawableLoader.getDrawable(context, data.backgroundRes));
        }

        if (data.iconRes != 0) {
            item.image.setImageResource(data.iconRes);
        }

        // An iconRes of 0 means no icon, and the image view is hidden.
        item.image.setVisibility(data.iconRes == 0 ? View.GONE : View.VISIBLE);

        item.name.setText(data.name);
        item.desc.setText(data.desc);
    }

    /**
     * Scans in list order and returns the first item whose type field is 0, or null when there is
     * none.
     */
    public final HotItem findDefaultItem(int type) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).type == 0) {
                return getItem(i);
            }
        }
        return null;
    }

    public static final class HotHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView background;
        public final AppCompatTextView name;
        public final AppCompatImageView image;
        public final AppCompatTextView desc;

        public HotHolder(@NonNull View view) {
            super(view);
            background = view.findViewById(R.id.ivBackground);
            name = view.findViewById(R.id.tvName);
            image = view.findViewById(R.id.ivItem);
            desc = view.findViewById(R.id.tvDesc);
        }
    }

    /**
     * Data for one card. An iconRes or backgroundRes of 0 means that resource is not used.
     */
    public static final class HotItem {
        public int iconRes;
        public int[] colors;

        public int type;

        public int backgroundRes;
        public String name;
        public String desc;

        public boolean flag;

        public Bundle extras = new Bundle();
    }
}
