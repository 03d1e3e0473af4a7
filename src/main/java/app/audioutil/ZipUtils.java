package app.audioutil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    public static final class Entry {
        public String name;
        public InputStream stream;
    }

    // Writes every entry into a new zip at zipPath; each entry's stream is read to its end and closed.
    public static void zip(String zipPath, List<Entry> entries) throws IOException {
        byte[] buffer = new byte[65536];
        try (ZipOutputStream output = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (Entry entry : entries) {
                try (InputStream input = entry.stream) {
                    output.putNextEntry(new ZipEntry(entry.name));
                    int read;
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                    output.closeEntry();
                }
            }
        }
    }
}
