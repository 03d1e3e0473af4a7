/*
 * Lists HotItem entries as rows with a name and an optional icon; no click listener is set in this
 * class.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class WorkspaceMoreAdapter extends BaseListAdapter<HotAdapter.HotItem> {

    public WorkspaceMoreAdapter(Context context, List<HotAdapter.HotItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_workspace_more, parent, false);
        return new WorkspaceMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WorkspaceMoreViewHolder vh = (WorkspaceMoreViewHolder) holder;
        HotAdapter.HotItem item = getItem(position);
        // A null item leaves the recycled row as it was drawn before.
        if (item == null) {
            return;
        }
        // An iconRes of 0 means no icon: no image is set and the view is hidden, so a recycled
        // row's old icon cannot show. Any other value is loaded as a drawable resource and shown.
        if (item.iconRes != 0) {
            vh.iconView.setImageResource(item.iconRes);
        }
        vh.iconView.setVisibility(item.iconRes != 0 ? View.VISIBLE : View.GONE);
        vh.nameText.setText(item.name);
    }

    public static final class WorkspaceMoreViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatImageView iconView;

        public WorkspaceMoreViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            iconView = itemView.findViewById(R.id.ivItem);
        }
    }
}
