/*
 * Shows share targets as rows with an app icon and a name, both taken from resource ids on each
 * ShareItem. packageName and description are not read here.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class ShareAdapter extends BaseListAdapter<ShareAdapter.ShareItem> {
    public static final class ShareViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView nameText;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivAppIcon);
            nameText = itemView.findViewById(R.id.tvAppName);
        }
    }

    /**
     * Data for one share target; titleRes and iconRes hold resource ids, not text or images.
     */
    public static final class ShareItem {
        /**
         * 包名
         */
        public String packageName;

        /**
         * 描述
         */
        public String description;

        /**
         * 名称
         */
        public int titleRes;

        public int iconRes;
    }

    public ShareAdapter(@NonNull Context context, @NonNull List<ShareItem> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareViewHolder(inflater.inflate(R.layout.item_share_to, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        ShareItem item = getItem(position);
        ShareViewHolder holder = (ShareViewHolder) viewHolder;
        holder.icon.setImageResource(item.iconRes);
        // titleRes goes through the string-resource overload of setText, so it must be a valid
        // string id or the resource lookup throws.
        holder.nameText.setText(item.titleRes);
    }
}
