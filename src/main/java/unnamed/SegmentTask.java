package unnamed;

import androidx.media3.datasource.cache.CacheWriter;

/**
 * Caches one segment through its source, reporting progress as bytes arrive. The source and the
 * 128 KiB buffer may be reused by the next task once this one has finished.
 */
public final class SegmentTask extends CancellableTask {
    public final DownloadSegment segment;
    public final CachingSource source;
    public final ProgressTracker progress;
    public final byte[] buffer;
    public final CacheWriter cacheWriter;

    public SegmentTask(DownloadSegment segment, CachingSource source, ProgressTracker progress, byte[] buffer) {
        this.segment = segment;
        this.source = source;
        this.progress = progress;
        this.buffer = buffer;
        this.cacheWriter = new CacheWriter(source.dataSource, segment.spec.toDataSpec(), buffer,
                progress == null ? null : (requestLength, bytesCached, newBytesCached) -> progress.onBytesRead(requestLength, bytesCached, newBytesCached));
    }

    @Override
    public Object doWork() throws Exception {
        cacheWriter.cache();
        return null;
    }

    @Override
    public void cancelWork() {
        cacheWriter.cancel();
    }
}
