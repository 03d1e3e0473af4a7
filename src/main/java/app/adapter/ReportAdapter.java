/*
 * Shows a list of image slots from UriHolder entries. An empty slot offers an add button; a filled
 * slot shows its image, loaded by Glide, plus a delete button. Delete taps reach the adapter's
 * listener as action 0 with the slot's position at tap time.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.UriHolder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class ReportAdapter extends BaseListAdapter<UriHolder> {

    public ReportAdapter(Context context, List<UriHolder> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ReportViewHolder vh = (ReportViewHolder) holder;
        UriHolder uriHolder = getItem(position);
        // Glide runs only when a uri is set. An empty slot skips the load, and any image left in a
        // recycled view stays hidden by the visibility settings below.
        if (uriHolder.uri != null) {
            com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
            Uri uri = uriHolder.uri;
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = glide.asDrawable();
            request = request.load(uri);
            request.into(vh.backButton);
        }

        // All three visibilities depend on the same null check, so each slot shows either the add
        // button alone or the image together with delete.
        vh.addButton.setVisibility(uriHolder.uri == null ? View.VISIBLE : View.GONE);
        vh.backButton.setVisibility(uriHolder.uri != null ? View.VISIBLE : View.GONE);
        vh.deleteButton.setVisibility(uriHolder.uri != null ? View.VISIBLE : View.GONE);
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListAdapter adapter = ReportAdapter.this;
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    // holder is the parameter from bind time, but its position is read when the
                    // button is tapped, so the position stays correct after rows move.
                    listener.onItemAction(adapter, holder.itemView, holder.getAdapterPosition(), 0);
                }
            }
        });
    }

    public static final class ReportViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView addButton;
        public AppCompatImageView backButton;
        public AppCompatImageView deleteButton;

        public ReportViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.ivAdd);
            backButton = itemView.findViewById(R.id.ivBack);
            deleteButton = itemView.findViewById(R.id.ivDelete);
        }
    }
}
