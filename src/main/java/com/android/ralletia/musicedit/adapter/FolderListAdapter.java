/*
 * Lists the FileItem entries of a folder with an icon per kind: folder, video, audio or other
 * file, the last three chosen by MediaFile checks on the path. The row whose path matches
 * mPlayItem, ignoring case, shows a state panel whose play/pause icon is selected while the
 * AudioPlayer singleton reports playing. Selection marks are read from MediaSelectManager by path.
 * Tapping a mark sends code 101 to the listener and then redraws every row so the mark reflects
 * any change the listener made. setPlayItem also redraws every row.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.bean.FileItem;
import com.android.ralletia.musicedit.manager.MediaSelectManager;
import com.android.ralletia.musicedit.util.MediaFile;

import java.io.File;
import java.util.List;

public class FolderListAdapter extends BaseAdapter<FileItem> {

    /**
     * Null or empty means no row shows the play-state panel.
     */
    private String mPlayItem = null;

    public FolderListAdapter(Context context, List<FileItem> data) {
        super(context, data);
    }

    private void updateState(ItemViewHolder itemViewHolder) {

        // Reads the global player state rather than anything per item. Every row gets it, but the
        // panel is visible only in the row that matches mPlayItem.
        if (AudioPlayer.getInstance().isPlaying()) {
            itemViewHolder.ivPlayPause.setSelected(true);
        } else {
            itemViewHolder.ivPlayPause.setSelected(false);
        }
    }

    public String getPlayItem() {
        return mPlayItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        FileItem fileItem = getItem(position);
        // isDirectory asks the filesystem on each bind; a path that does not exist is not a
        // directory and gets a file-type icon.
        final File file = new File(fileItem.filePath);
        boolean isDirectory = file.isDirectory();
        // INVISIBLE keeps the select mark's space in the layout for folders, whereas GONE would
        // remove it.
        itemViewHolder.ivSelect.setVisibility(isDirectory ? View.INVISIBLE : View.VISIBLE);

        // The match ignores case, so "/Music/A.mp3" matches a play item of "/music/a.mp3".
        boolean isPlaying = !TextUtils.isEmpty(mPlayItem) && fileItem.filePath.equalsIgnoreCase(mPlayItem);
        itemViewHolder.rlState.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        if (isDirectory) {
            itemViewHolder.ivFolder.setImageResource(R.mipmap.icon_folder);
        } else {
            boolean isVideo = MediaFile.isVideoFileType(fileItem.filePath);
            boolean isAudio = MediaFile.isAudioFileType(fileItem.filePath);
            // Video is checked before audio, so a path that passes both checks gets the video
            // icon.
            if (isVideo) {
                itemViewHolder.ivFolder.setImageResource(R.mipmap.icon_video);
            } else if (isAudio) {
                itemViewHolder.ivFolder.setImageResource(R.mipmap.icon_music_pipple);
            } else {
                itemViewHolder.ivFolder.setImageResource(R.mipmap.icon_file);
            }
        }

        itemViewHolder.tvFolderName.setText(fileItem.fileName);
        updateState(itemViewHolder);
        boolean selectPicSelected = MediaSelectManager.getInstance().isSelected(fileItem.filePath);
        // Image tint lists need API 21 or later; below that only the selected state marks the
        // choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemViewHolder.ivSelect.setImageTintList(selectPicSelected
                    ? ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_F90C4B))
                    : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black)));
        }
        itemViewHolder.ivSelect.setSelected(selectPicSelected);
        // The position is captured at bind time. The full redraw after the listener call refreshes
        // every mark, not just this row's.
        itemViewHolder.ivSelect.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemMoreClick(this, v, position, 101);
            }
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_folder_list, parent, false));
    }

    public void refresh(int adapterPosition) {
        // Redraws only the given row.
        notifyItemChanged(adapterPosition);
    }


    public void setPlayItem(String playItem) {
        this.mPlayItem = playItem;
        notifyDataSetChanged();

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivFolder;
        private final TextView tvFolderName;
        private ViewGroup rlState;
        private AppCompatImageView ivPlayPause;
        private AppCompatImageView ivSelect;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.ivFolder);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            rlState = itemView.findViewById(R.id.rlState);
            ivPlayPause = itemView.findViewById(R.id.ivPlayPause);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }

}
