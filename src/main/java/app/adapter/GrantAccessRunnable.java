package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.audio.edit.AudioScanner;
import app.audioutil.AndroidDataUri;
import app.audioutil.BuildUtil;

/**
 * Opens the system folder picker on the scanner's data folder so the user can grant access to it.
 * The result reaches the list's fragment under request code 1000.
 */
public final class GrantAccessRunnable implements Runnable {
    public final ThirdAudioAdapter adapter;
    public final AudioScanner app;

    public GrantAccessRunnable(ThirdAudioAdapter adapter, AudioScanner app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void run() {
        String treeUri = AndroidDataUri.getTreeUriForPath("");
        if (BuildUtil.useAndroidDataTree()) {
            treeUri = AndroidDataUri.getAndroidDataTreeUri();
        } else if (BuildUtil.usePackageDataTree()) {
            treeUri = AndroidDataUri.getTreeUriForPath(app.currentPath);
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(treeUri));
        adapter.fragment.startActivityForResult(intent, 1000);
    }
}
