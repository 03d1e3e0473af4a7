/*
 * Shows each IdLabel as a row, with its label as the text and its id used as the image resource.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.IdLabel;
import app.ads.ViewUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import compat.ResourceUtil;

import java.util.List;

public final class VipRightAdapter extends BaseListAdapter<IdLabel> {

    public VipRightAdapter(Context context, List<IdLabel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipRightHolder(inflater.inflate(R.layout.item_google_vip_right, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item must be non-null, since its label and id are read without a check.
        IdLabel item = getItem(position);
        VipRightHolder vipRightHolder = (VipRightHolder) holder;
        vipRightHolder.text.setText(item.label);
        int color = ResourceUtil.getColor(context, R.color.color_text_view);
        ViewUtil.dpToPx(context, 36f);
        // setTextSize with a bare number uses scaled pixels, so every label is 14sp in the
        // color_text_view color.
        int textSize = 14;

        vipRightHolder.text.setTextColor(color);
        vipRightHolder.text.setTextSize(textSize);

        // item.id must be a valid drawable resource id, as it is passed straight to
        // setImageResource.
        vipRightHolder.icon.setImageResource(item.id);
    }

    public static final class VipRightHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView text;
        public AppCompatImageView icon;

        public VipRightHolder(@NonNull View view) {
            super(view);
            text = view.findViewById(R.id.tvText);
            icon = view.findViewById(R.id.ivIcon);
        }
    }

}
