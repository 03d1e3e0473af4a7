/*
 * Finds media files either as java.io.File trees or as ScanNode trees, keeping those that pass the
 * scanAudio and scanVideo flags. collectFiles and collectNodes each start from one entry and
 * append matches to the caller's list, going below the first level only when recursive is set.
 * collectNodes classifies entries through isAudioNode and isVideoNode. addAudioFile appends a
 * loaded file to audioFiles and notifies the callback if one is set, while addPath collects paths
 * and getRootPath gives the Android/data folder on external storage.
 */
package app.audio.edit;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.loader.LoaderCallback;
import com.android.ralletia.musicedit.loader.DecoderFormatManager;

import app.audioutil.AudioFormatTable;
import app.audioutil.FileUtils;
import storage.ScanNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AudioScanner {
    public LoaderCallback callback;
    public List<LocalAudioFile> audioFiles = data.AudioRepository.getAudioFiles();
    public ArrayList pathList = new ArrayList<>();
    /**
     * Field initializers run in order, so this refers to the same list object as pathList, and
     * entries added by addPath show up here too.
     */
    public final ArrayList scanPaths = pathList;
    public int scanType, scanCount;
    public boolean recursive, scanAudio, scanVideo, scanning;
    public String currentName, currentPath;

    /**
     * Scans audio only by default; recursive stays false, so both collectors look just one level
     * below the start directory.
     */
    public AudioScanner() {
        AudioScanner scanData = this;
        scanData.scanAudio = true;
        scanData.scanVideo = false;
        scanData.scanning = false;
    }

    public final void addAudioFile(LocalAudioFile file) {
        audioFiles.add(file);
        if (callback != null) {
            new ArrayList<>();
            callback.notifyDataChanged(this);
        }
    }

    /**
     * Joins the external storage root with Android and data, so a root of /storage/emulated/0
     * gives /storage/emulated/0/Android/data.
     */
    public final String getAndroidDataPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("Android");
        sb.append(File.separator);
        sb.append("data");
        return sb.toString();
    }

    /**
     * A start entry that is itself a file is tested and added alone. A directory adds its matching
     * direct children, and subdirectories are entered only when recursive is true, otherwise they
     * are ignored.
     */
    public final void collectFiles(List<File> list, File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            if ((this.scanAudio && AudioFormatTable.isAudioFile(file.getAbsolutePath())) || (this.scanVideo && AudioFormatTable.isVideoFile(file.getAbsolutePath()))) {
                list.add(file);
                return;
            }
            return;
        }
        File[] listFiles = file.listFiles();
        // listFiles returns null when the entry is not a directory or cannot be read, so there is
        // nothing to add.
        if (listFiles == null) {
            return;
        }
        for (File file2 : listFiles) {
            if (file2 != null) {
                if (this.recursive && file2.isDirectory()) {
                    collectFiles(list, file2);
                } else if (file2.isFile()) {
                    if ((this.scanAudio && AudioFormatTable.isAudioFile(file2.getAbsolutePath())) || (this.scanVideo && AudioFormatTable.isVideoFile(file2.getAbsolutePath()))) {
                        list.add(file2);
                    }
                }
            }
        }
    }

    /**
     * Mirrors collectFiles for ScanNode trees, but matching goes through isAudioNode and
     * isVideoNode on the entry's name.
     */
    public final void collectNodes(List<ScanNode> list, ScanNode scanNode) {
        if (scanNode == null) {
            return;
        }
        if (!scanNode.exists()) {
            return;
        }
        // scan type 8 accepts files of any type
        if (scanNode.isFile()) {
            if (isAudioNode(scanNode) || isVideoNode(scanNode) || this.scanType == 8) {
                list.add(scanNode);
                return;
            }
            return;
        }
        for (ScanNode fileNode : scanNode.listFiles()) {
            if (fileNode == null) {
                continue;
            }
            if (this.recursive && fileNode.isDirectory()) {
                collectNodes(list, fileNode);
            } else if (fileNode.isFile()) {
                String displayName = fileNode.getName();
                String mimeType = fileNode.getType();
                StringBuilder sb = new StringBuilder();
                sb.append("path = ");
                sb.append(fileNode.getUri());
                sb.append("，type = ");
                sb.append(mimeType);
                sb.append(", name = ");
                sb.append(displayName);
                Log.i("ScanData", sb.toString());
                // Children with an empty type are skipped even under scanType 8, whereas a file
                // passed as the start node needs no type.
                if (!fileNode.isFile() || TextUtils.isEmpty(mimeType)) {
                    continue;
                }
                if (isAudioNode(fileNode) || isVideoNode(fileNode) || this.scanType == 8) {
                    list.add(fileNode);
                }
            }
        }
    }

    /**
     * Checks the name against AudioFormatTable first, then asks DecoderFormatManager for a format
     * registered under the name's extension. An extension missing from the table still counts as
     * audio if a decoder is found for it.
     */
    public final boolean isAudioNode(ScanNode node) {
        if (node == null || !this.scanAudio) {
            return false;
        }
        String fileName = node.getName();
        boolean isAudio = false;
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        if (AudioFormatTable.isAudioFile(fileName)) {
            isAudio = true;
        } else if (DecoderFormatManager.getInstance().findByExtension(FileUtils.getFileExtension(new File(fileName))) != null) {
            isAudio = true;
        }
        return isAudio;
    }

    /**
     * Unlike isAudioNode, there is no decoder fallback, so AudioFormatTable alone decides.
     */
    public final boolean isVideoNode(ScanNode node) {
        if (node == null || !this.scanVideo) {
            return false;
        }
        String fileName = node.getName();
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return AudioFormatTable.isVideoFile(fileName);
    }

    public final String getRootPath() {
        return getAndroidDataPath();
    }

    /**
     * Appends to the list that scanPaths also references.
     */
    public final void addPath(String str) {
        this.pathList.add(str);
    }
}
