package filenode;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import storage.ScanNode;

public class FileScanNode extends ScanNode {
    private final File file;

    public FileScanNode(ScanNode parent, File file) {
        super(parent);
        this.file = file;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getType() {
        if (file.isDirectory()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "application/octet-stream";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean isFile() {
        return file.isFile();
    }

    @Override
    public long getLastModified() {
        return file.lastModified();
    }

    @Override
    public long getSize() {
        return file.length();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public ScanNode[] listFiles() {
        File[] files = file.listFiles();
        if (files == null) {
            return new ScanNode[0];
        }
        ScanNode[] nodes = new ScanNode[files.length];
        for (int i = 0; i < files.length; i++) {
            nodes[i] = new FileScanNode(this, files[i]);
        }
        return nodes;
    }
}
