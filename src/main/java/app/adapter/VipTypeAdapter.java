/*
 * Lists price options from VipPriceItem entries and highlights the one at selectedIndex. Each row
 * shows only the option's description and price, and its other text views are hidden on every
 * bind. The selected row gets a different background, and its texts are put in the selected state.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.bean.VipPriceItem;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import compat.ResourceUtil;

import java.util.List;

public final class VipTypeAdapter extends BaseListAdapter<VipPriceItem> {
    /**
     * Starts at 0, so the first row is highlighted until another index is set. A change shows only
     * once the rows are bound again.
     */
    public int selectedIndex = 0;

    public VipTypeAdapter(Context context, List<VipPriceItem> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipTypeHolder(inflater.inflate(R.layout.item_vip_type, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The item must be non-null, since desc and price are read without a check.
        VipPriceItem item = getItem(position);

        VipTypeHolder vipTypeHolder = (VipTypeHolder) holder;
        // These views are hidden on every bind rather than once, so a recycled row in this adapter
        // never keeps them shown.
        vipTypeHolder.tipDesc.setVisibility(View.GONE);

        vipTypeHolder.type.setVisibility(View.VISIBLE);
        vipTypeHolder.type.setText(item.desc);

        vipTypeHolder.rmb.setVisibility(View.GONE);
        vipTypeHolder.price.setText(item.price);

        vipTypeHolder.dayPrice.setVisibility(View.GONE);

        Drawable drawable;

        // The selected row gets the select background and every other row the normal one. Both are
        // set on each bind, so recycled rows reset.
        if (selectedIndex == position) {
            drawable = ResourceUtil.DrawableLoader.getDrawable(context, R.drawable.vip_type_item_select_drwable);
        } else {
            drawable = ResourceUtil.DrawableLoader.getDrawable(context, R.drawable.vip_type_normal_drawable);
        }
        vipTypeHolder.rootView.setBackground(drawable);

        // Marking the texts selected lets any state-based colors in the layout follow the
        // highlight.
        vipTypeHolder.type.setSelected(selectedIndex == position);
        vipTypeHolder.price.setSelected(selectedIndex == position);
    }

    public static final class VipTypeHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView type;
        public AppCompatTextView price;
        public AppCompatTextView dayPrice;
        public AppCompatTextView tipDesc;
        public ViewGroup rootView;
        public AppCompatTextView rmb;

        public VipTypeHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.viewRoot);

            type = itemView.findViewById(R.id.tvVipType);
            price = itemView.findViewById(R.id.tvVipPrice);
            dayPrice = itemView.findViewById(R.id.tvDayPrice);

            tipDesc = itemView.findViewById(R.id.tvTipDesc);

            rmb = itemView.findViewById(R.id.tvRMB);
        }
    }

}
