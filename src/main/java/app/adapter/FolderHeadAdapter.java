/*
 * Shows the segments of the current folder path as a horizontal row of breadcrumb cells, each
 * sized to its text. Tapping a cell removes every deeper segment from the hosting
 * FileExplorerFragment's pathSegments list and calls its onBackPressed once per removed level. It
 * then reattaches the head list and scrolls so the last remaining segment is visible.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.AppCallbacks;
import app.audioutil.DensityUtils;

import java.util.List;

public final class FolderHeadAdapter extends RecyclerView.Adapter {
    /**
     * The click handler works only when this object is an AppCallbacks whose delegate is a
     * FileExplorerFragment; otherwise the casts fail at click time.
     */
    public HeadClickCallback callback;
    public List<String> items;
    public Context context;
    public LayoutInflater inflater;

    public FolderHeadAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeadViewHolder nameVh = (HeadViewHolder) holder;
        String text = this.items.get(position);
        nameVh.textView.setText(text);
        // The listener is attached once per view holder and kept across recycling. It reads the
        // position at click time instead of capturing it.
        if (this.callback != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getPosition();
                    FileExplorerFragment fragment = (FileExplorerFragment) ((AppCallbacks) callback).delegate;
                    // 移除点击位置之后的层级，并逐级返回
                    int size = fragment.pathSegments.size();
                    // Example: with 4 segments and a tap on position 1, indexes 3 and 2 are
                    // removed with one back step each, and indexes 0 and 1 remain.
                    while (--size > position) {
                        fragment.pathSegments.remove(size);
                        fragment.onBackPressed();
                    }
                    // Setting the adapter again makes the head list rebind all cells after the
                    // removals.
                    fragment.rvHead.setAdapter(fragment.headAdapter);
                    fragment.headAdapter.notifyDataSetChanged();
                    if (!fragment.pathSegments.isEmpty()) {
                        fragment.rvHead.scrollToPosition(fragment.pathSegments.size() - 1);
                    }
                }
            });
        }
        TextView contentView = nameVh.textView;
        String itemText = items.get(position);
        float width = contentView.getPaint().measureText(itemText);
        ViewGroup.LayoutParams lpm = nameVh.itemView.getLayoutParams();
        // A fresh view has no params yet; the width given here is overwritten just below.
        if (lpm == null) {
            lpm = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Example: text measuring 80 px, plus 30 dp that converts to 60 px, gives a 140 px cell.
        lpm.width = (int) (width + DensityUtils.dpToPx(context, 30.0F));
        nameVh.itemView.setLayoutParams(lpm);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = this.inflater.inflate(R.layout.item_folder_head, parent, false);
        return new HeadViewHolder(rootView);
    }

    /**
     * Empty marker type; the click code casts it to AppCallbacks to reach the fragment.
     */
    public interface HeadClickCallback {
    }

    public static final class HeadViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.ivFolder);
            this.textView = itemView.findViewById(R.id.tvFolderName);
        }

    }
}
