/*
 * Click handler shared by two adapters and chosen by mode: mode 0 serves the save button of an
 * AudioListAdapter row, and any other mode serves a row click in ThirdAudioAdapter. In mode 0 the
 * data argument must be an AudioListAdapter.AudioViewHolder. Otherwise the holder must be a
 * ThirdAudioAdapter.AudioViewHolder, the data a LocalAudioFile and the adapter's item listener a
 * ThirdAudioFragment, or the casts throw. The third-audio path either requests the file's audio
 * info at once or first copies the file in the background behind a progress dialog.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.task.MediaTaskLoader;
import app.audioutil.BuildUtil;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.BaseAudioFragment;
import com.android.ralletia.musicedit.ui.CopyFileRunnable;
import com.android.ralletia.musicedit.ui.ThirdAudioFragment;
import com.android.ralletia.musicedit.ui.ThirdAudioItemCallback;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * 0->AudioListAdapter->onBindViewHolder->Save
 * 其他->ThirdAudioAdapter->item点击
 */
public final class ItemClickListener5 implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object data;
    public final int mode;

    public ItemClickListener5(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object data, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                AudioListAdapter listAdapter = (AudioListAdapter) adapter;
                AudioListAdapter.AudioViewHolder viewHolder = (AudioListAdapter.AudioViewHolder) data;
                if (listAdapter.listener != null) {
                    // The position is read at click time from the data holder, while the row view
                    // comes from the holder argument.
                    listAdapter.listener.onItemAction(listAdapter, holder.itemView, viewHolder.getAdapterPosition(), 103);
                }
            }
            break;
            default: {
                ThirdAudioAdapter thirdAudioAdapter = (ThirdAudioAdapter) adapter;
                ThirdAudioAdapter.AudioViewHolder viewHolder = (ThirdAudioAdapter.AudioViewHolder) holder;
                LocalAudioFile audioFile = (LocalAudioFile) data;
                if (thirdAudioAdapter.itemListener != null) {
                    View itemView = viewHolder.itemView;
                    ThirdAudioFragment thirdAudioFragment = (ThirdAudioFragment) thirdAudioAdapter
                            .itemListener;
                    // The fragment can reject the click, and nothing else happens then.
                    if (!thirdAudioFragment.checkAudioFile(audioFile)) {
                        return;
                    }
                    boolean sourceCopy;
                    // A copy is needed only under scoped storage, for a file reached through a
                    // content URI that has no copy yet. An existing copy's path replaces the
                    // file's path, so the info request below reads the copy.
                    if (BuildUtil.isScopedStorage() && audioFile.contentUri != null) {
                        String copiedPath = thirdAudioFragment.audioLoader.getCopiedPath(audioFile);
                        if (TextUtils.isEmpty(copiedPath)) {
                            sourceCopy = true;
                        } else {
                            audioFile.path = copiedPath;
                            sourceCopy = false;
                        }
                    } else {
                        sourceCopy = false;
                    }
                    if (sourceCopy) {
                        // The dialog is created once and kept on the fragment, then reset to 0 of
                        // 100 on each use; the user cannot cancel it.
                        if (thirdAudioFragment.progressDialog == null) {
                            thirdAudioFragment.progressDialog = new ProgressDialog(thirdAudioFragment
                                    .getActivity());
                        }
                        thirdAudioFragment.progressDialog.setTitle(
                                thirdAudioFragment.localContext.getString(R.string.copy_file));
                        thirdAudioFragment.progressDialog.setMax(100);
                        thirdAudioFragment.progressDialog.setProgress(0);
                        thirdAudioFragment.progressDialog.setCancelable(false);
                        thirdAudioFragment.progressDialog.setProgressStyle(ProgressDialog
                                .STYLE_HORIZONTAL);
                        thirdAudioFragment.progressDialog.show();
                        // The copy runs on the fragment's shared background executor;
                        // CopyFileRunnable receives the fragment, the file, the adapter and the
                        // row view.
                        BaseAudioFragment.backgroundExecutor.execute(new CopyFileRunnable(thirdAudioFragment,
                                audioFile, thirdAudioAdapter, itemView));
                    } else {
                        // When no copy is needed, audio info is requested for the row view
                        // directly, and ThirdAudioItemCallback handles the result.
                        MediaTaskLoader.requestAudioInfo(itemView, audioFile, new ThirdAudioItemCallback(
                                thirdAudioFragment, thirdAudioAdapter));
                    }
                }
            }
        }
    }
}
