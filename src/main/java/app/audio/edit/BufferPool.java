package app.audio.edit;

import java.util.ArrayList;

public final class BufferPool {
    public ArrayList freeChunks, doneChunks, chunks, pendingChunks;
    /**
     * The default chunk size is 64 KiB, or 65536 bytes.
     */
    public int bufferSize = 65536;
    public BufferPool() {
        BufferPool pool = this;
        pool.chunks = new ArrayList<>();
        pool.pendingChunks = new ArrayList<>();
        pool.freeChunks = new ArrayList<>();
        pool.doneChunks = new ArrayList<>();
    }
}
