package multipart;

import java.io.File;

public final class FileBody {

    public final ContentType contentType;
    public final File file;

    public FileBody(ContentType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    public long contentLength() {
        return file.length();
    }
}
