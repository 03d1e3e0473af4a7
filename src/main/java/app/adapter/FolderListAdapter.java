/*
 * Lists the entries of a folder, where each KeyValue holds a display name in key and a file path
 * in value. Each row gets an icon and a description chosen by whether the path is a directory, a
 * video, an audio file or another file. The current search text is highlighted in red inside the
 * name, and a playing indicator marks the row matching playingPath. A select toggle is tinted from
 * the AudioSelectManager2 selection, and toggling it reports action 101 through
 * SwitchClickListener, which then redraws the whole list.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import compat.ResourceUtil;
import app.audio.edit.KeyValue;
import app.audioutil.AudioFormatTable;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class FolderListAdapter extends BaseListAdapter<KeyValue> {
    /**
     * Path of the file being played, compared case-insensitively with each row's value; null or
     * empty marks no row.
     */
    public String playingPath = null;
    /**
     * Text to highlight in names; null or empty turns highlighting off.
     */
    public String searchText;

    public FolderListAdapter(Context context, List<KeyValue> items) {
        super(context, items);
    }

    /**
     * Linear, case-insensitive search on paths. Returns -1 for an empty path or when nothing
     * matches.
     */
    public final int findPositionByPath(String path) {
        if (TextUtils.isEmpty(path))
            return -1;
        for (int i = 0; i < this.items.size(); i++) {
            final KeyValue item = this.items.get(i);
            if (item.value.equalsIgnoreCase(path))
                return i;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FolderViewHolder viewHolder = (FolderViewHolder) holder;
        final KeyValue item = this.getItem(position);
        File file = new File(item.value);

        boolean isDir = file.isDirectory();
        // Directories cannot be selected; INVISIBLE keeps the name column aligned with file rows.
        viewHolder.selectButton.setVisibility(isDir ? View.INVISIBLE : View.VISIBLE);
        final boolean isPlaying;
        if (!TextUtils.isEmpty(playingPath) &&
                item.value.equalsIgnoreCase(playingPath)) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        // GONE removes the indicator's space on every row except the playing one.
        viewHolder.stateContainer.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        Log.i("FolderListAdapter", "onBindViewHolder position = " + position + ", item.filePath = " + item.value +
                ", mPlayFilePath = " + playingPath + ", isPlaying = " + isPlaying);
        if (isDir) {
            viewHolder.thumbnail.setImageResource(R.mipmap.icon_folder);
            File[] files = file.listFiles();
            // listFiles() 在目录不可读时返回 null
            int icount = files == null ? 0 : files.length;
            Date date = new Date(file.lastModified());
            // Reads as the formatted date, a separator, then the entry count followed by the item
            // string.
            String strText = TimeFormats.formatDate(date) + " | " + icount + context.getString(R.string.item);
            viewHolder.descText.setText(strText);
        } else {
            boolean isVideo = AudioFormatTable.isVideoFile(item.value);
            boolean isAudio = AudioFormatTable.isAudioFile(item.value);
            // Video is tested first, so a path that both checks accept gets the video icon.
            if (isVideo) {
                viewHolder.thumbnail.setImageResource(R.mipmap.icon_video);
            } else if (isAudio) {
                viewHolder.thumbnail.setImageResource(R.mipmap.icon_music_pipple);
            } else {
                viewHolder.thumbnail.setImageResource(R.mipmap.icon_file);
            }

            Date date = new Date(file.lastModified());
            String strText = TimeFormats.dateTimeFormat.format(date) + " | "
                    + FileUtils.formatFileSize(file.length());
            viewHolder.descText.setText(strText);
        }
        // 这里设置是否播放状态
        viewHolder.playPauseButton.setSelected(AudioPlayer.getInstance().isPlaying());
        String name = item.key;
        // offset less than zero indicates not match.
        int offset = -1;
        // Both sides are upper-cased so the match ignores case. For example, "MySong.mp3" searched
        // with "song" gives offset 2, and the span covers "Song" from 2 to 6.
        if (!TextUtils.isEmpty(searchText))
            offset = name.toUpperCase().indexOf(searchText.toUpperCase());
        if (offset >= 0) {
            SpannableString spanText = new SpannableString(name);
            spanText.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context,
                    R.color.red)), offset, offset + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.nameText.setText(spanText);
        } else {
            viewHolder.nameText.setText(name);
        }
        AudioSelectManager2 audioSelectManager = AudioSelectManager2.getInstance();
        // Selection is looked up by path in the shared manager, the same way LocalVideoAdapter
        // checks its rows.
        boolean isSelected = audioSelectManager.containsPath(item.value);
        // Selected rows use the accent tint; unselected rows use black.
        viewHolder.selectButton.setImageTintList(isSelected ?
                ColorStateList.valueOf(ResourceUtil.getColor(context, R.color.color_F90C4B)) :
                ColorStateList.valueOf(ResourceUtil.getColor(context, R.color.black)));
        viewHolder.selectButton.setSelected(isSelected);
        // Type 1 picks the folder-list branch of SwitchClickListener.
        viewHolder.selectButton.setOnClickListener(new SwitchClickListener(this, viewHolder, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = this.inflater.inflate(R.layout.item_folder_list, parent, false);
        return new FolderViewHolder(rootView);
    }


    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;
        public final TextView descText;
        public final ViewGroup stateContainer;
        public final AppCompatImageView playPauseButton;
        public final AppCompatImageView selectButton;


        public FolderViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.ivFolder);
            this.nameText = itemView.findViewById(R.id.tvFolderName);
            this.stateContainer = itemView.findViewById(R.id.rlState);
            this.playPauseButton = itemView.findViewById(R.id.ivPlayPause);
            this.selectButton = itemView.findViewById(R.id.ivSelect);
            this.descText = itemView.findViewById(R.id.tvFolderDesc);
        }
    }

}
