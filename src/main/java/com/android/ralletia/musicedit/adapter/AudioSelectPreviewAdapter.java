/*
 * Shows the current selection of files as a preview list of item_local_select_preview rows, each
 * with a title and a delete icon. Pressing delete asks the MediaSelectManager singleton to remove
 * the captured file and then redraws every row. The adapter never removes from its own list, so
 * the redraw shows whatever that list holds after the manager's call.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.bean.BaseFile;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.MediaSelectManager;

import java.util.List;

public class AudioSelectPreviewAdapter extends BaseAdapter<BaseFile> {

    public AudioSelectPreviewAdapter(Context context, List<BaseFile> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base bind, so the transparent colour replaces the item_selector drawable
        // set there while the base row click stays.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        // The cast holds because onCreateViewHolder only ever builds this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final BaseFile file = getItem(position);
        // Only LocalAudioFile items get a title and delete action; other BaseFile types get an
        // empty title and no delete action, so a recycled row does not keep what it last showed.
        if (file instanceof LocalAudioFile) {
            LocalAudioFile audioFile = (LocalAudioFile) file;
            viewHolder.tvAudioName.setText(audioFile.getTitle());
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file captured at bind time is removed rather than a position, so the
                    // call names the item the user saw even if positions have shifted.
                    MediaSelectManager.getInstance().removeMedia((LocalAudioFile) file);
                    notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.tvAudioName.setText("");
            viewHolder.ivDelete.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_local_select_preview, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView ivAudio;
        private AppCompatTextView tvAudioName;
        private AppCompatImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvAudioName = itemView.findViewById(R.id.tvAudioName);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
