/*
 * Holds one non-null File and returns it unchanged from get(); the type it reports is the file's
 * runtime class, its size is always 1, and c() does nothing.
 */
package fileloader;

import java.io.File;
import java.util.Objects;

import o3.w_2;

public final class FileResource implements w_2 {
    public final Object file;

    public FileResource(File file) {
        // A null file fails here with NullPointerException, before anything can use it.
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final Class b() {
        return file.getClass();
    }

    @Override
    public final void c() {
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
