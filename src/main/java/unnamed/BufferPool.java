/*
 * Pool that exposes its bm buffers, their count, and a release call.
 */
package unnamed;

public interface BufferPool {
    bm[] getBuffers();

    void release();

    int size();
}
