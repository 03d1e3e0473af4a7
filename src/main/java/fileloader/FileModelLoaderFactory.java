/*
 * Turns a File model into a FileResource that wraps it; every model is accepted, and width, height
 * and options are ignored.
 */
package fileloader;

import java.io.File;

import l3.h_2;
import l3.j_2;

import o3.w_2;

public final class FileModelLoaderFactory implements j_2 {
    @Override
    public final w_2 b(Object model, int width, int height, h_2 options) {
        // The model must be a File, or this cast throws ClassCastException.
        return new FileResource((File) model);
    }

    @Override
    public final boolean a(Object model, h_2 options) {
        return true;
    }
}
