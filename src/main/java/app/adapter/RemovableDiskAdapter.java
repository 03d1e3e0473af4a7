/*
 * Lists storage locations from NameValue entries. Each row shows the name, an optional suffix in
 * brackets and an icon chosen by the enabled flag. Taps reach the adapter's listener as item
 * clicks through DiskClickListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.NameValue;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class RemovableDiskAdapter extends BaseListAdapter<NameValue> {

    public RemovableDiskAdapter(Context context, List<NameValue> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_remove_disk, parent, false);
        return new RemovableDiskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemovableDiskViewHolder vh = (RemovableDiskViewHolder) holder;
        NameValue item = getItem(position);
        vh.nameText.setText(item.name);

        // A non-empty suffix replaces the plain name, so name "Internal" with suffix "64 GB" reads
        // "Internal(64 GB)". A null or empty suffix keeps just the name.
        if (!TextUtils.isEmpty(item.suffix)) {
            vh.nameText.setText(item.name + "(" + item.suffix + ")");
        }

        // Enabled entries get the phone icon; the others get the removable-disk icon.
        vh.iconView.setImageResource(item.enabled ? R.mipmap.ic_phone : R.mipmap.ic_remove_disk);
        // The same holder is passed both as the source of the view and as the source of the
        // position.
        vh.itemView.setOnClickListener(new DiskClickListener(this, vh, holder));
    }

    public static final class RemovableDiskViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatImageView iconView;

        public RemovableDiskViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvDiskName);
            AppCompatTextView descText = itemView.findViewById(R.id.tvDiskDesc);
            iconView = itemView.findViewById(R.id.ivDisk);
        }
    }
}
