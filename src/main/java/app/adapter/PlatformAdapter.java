/*
 * Displays ItemInfo entries as rows with an image and a label; no click listener is set in this
 * class.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.ItemInfo;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class PlatformAdapter extends BaseListAdapter<ItemInfo> {

    public PlatformAdapter(Context context, List<ItemInfo> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_platform, parent, false);
        return new PlatformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is taken to be a PlatformViewHolder, the only holder type that
        // onCreateViewHolder makes.
        PlatformViewHolder vh = (PlatformViewHolder)holder;
        ItemInfo item = getItem(position);
        // count is used as a drawable resource id, so it must hold a valid resource id; name
        // supplies the label text.
        vh.iconView.setImageResource(item.count);
        vh.labelText.setText(item.name);
    }

    public static final class PlatformViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView iconView;
        public AppCompatTextView labelText;

        public PlatformViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivPlatform);
            labelText = itemView.findViewById(R.id.tvPlatform);
        }
    }
}
