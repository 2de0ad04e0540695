/*
 * Downloads a segmented stream into a cache. It loads a manifest, narrows it to the configured
 * stream keys and asks the subclass for segments. Those segments are sorted and merged, and any
 * already fully cached are skipped. The rest are fetched in parallel on the executor while
 * progress is reported. Every running task is registered in activeTasks under that list's lock, so
 * cancel can set isCanceled and cancel them all at once. Preempted tasks are retried instead of
 * failing the job. remove deletes each segment's cache entry and then, whatever happens, the entry
 * for the top-level key or URI.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public abstract class SegmentedDownload implements DownloadJob {
    public final LoadSpec dataSpec;
    public final UriLoader2 cacheDataSource;
    public final ArrayList streamKeys;
    public final TaskContext cacheDataSourceFactory;
    public final Executor executor;
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * Volatile so a cancel from another thread is seen by the loops in runTask and download
     * without taking the lock.
     */
    public volatile boolean isCanceled;
    public final ContentCache cache;
    /**
     * Guarded by its own monitor, which cancel also holds while it cancels each entry.
     */
    public final ArrayList activeTasks;
    /**
     * Built from 20000 ms through PlatformUtil.msToUs and used as the time gap passed to
     * mergeAdjacentSegments.
     */
    public final long progressIntervalUs;

    public SegmentedDownload(Item item, UriLoader2 cacheDataSource, TaskContext cacheDataSourceFactory, Executor executor, long startTimeUs, long endTimeUs) {
        LocalConfig config = item.localConfig;
        // Dereferences config so a missing local configuration fails with NullPointerException
        // here.
        config.getClass();
        this.dataSpec = buildDataSpec(config.uri);
        this.cacheDataSource = cacheDataSource;
        this.streamKeys = new ArrayList(config.streamKeys);
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.executor = executor;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        ContentCache contentCache = cacheDataSourceFactory.cache;
        // Fails fast with NullPointerException when the factory has no cache.
        contentCache.getClass();
        this.cache = contentCache;
        this.activeTasks = new ArrayList();
        this.progressIntervalUs = PlatformUtil.msToUs(20000L);
    }

    /**
     * Checking isCanceled under the lock that cancel holds means no task can be added after cancel
     * has run. Such a caller gets InterruptedException instead of a task that would never be
     * cancelled.
     */
    public final void addTask(CancellableTask task) throws InterruptedException {
        synchronized (this.activeTasks) {
            if (this.isCanceled) {
                throw new InterruptedException();
            }
            this.activeTasks.add(task);
        }
    }

    public static LoadSpec buildDataSpec(Uri uri) {
        Map map = Collections.EMPTY_MAP;
        Checks.checkNotNull(uri, "The uri must be set.");
        return new LoadSpec(uri, 0L, 1, null, map, 0L, -1L, null, 1);
    }

    /**
     * Compacts list in place. A segment folds into the latest kept segment with the same cache key
     * when all of these hold: it starts within timeGapUs of that segment's start, uses the same
     * URI, begins exactly where the earlier bounded range ends, and has equal key, flags, HTTP
     * method and headers. Kept segments are moved down to index count and the tail is removed.
     * Example: with a 20 s gap, a segment at 0 s covering 1000 bytes from position 0 and one at 5
     * s starting at position 1000 with length 500 become one segment at 0 s of length 1500.
     */
    public static void mergeAdjacentSegments(long timeGapUs, List list) {
        HashMap hashMap = new HashMap();
        int count = 0;
        for (int index = 0; index < list.size(); index++) {
            DownloadSegment segment = (DownloadSegment) list.get(index);
            LoadSpec spec = segment.spec;
            String key = spec.key;
            if (key == null) {
                key = spec.uri.toString();
            }
            Integer previousIndex = (Integer) hashMap.get(key);
            // Map values are compacted positions, always at or below index, so this reads a kept
            // and possibly already merged segment.
            DownloadSegment previous = previousIndex == null ? null : (DownloadSegment) list.get(previousIndex.intValue());
            if (previous != null) {
                long previousStartUs = previous.startTimeUs;
                LoadSpec previousSpec = previous.spec;
                if (segment.startTimeUs <= previousStartUs + timeGapUs) {
                    Uri uri = previousSpec.uri;
                    long previousLength = previousSpec.length;
                    // An unbounded earlier range (length -1) has no known end, so nothing can be
                    // joined to it.
                    if (uri.equals(spec.uri) && previousLength != -1) {
                        if (previousSpec.position + previousLength == spec.position && Objects.equals(previousSpec.key, spec.key) && previousSpec.flags == spec.flags && previousSpec.httpMethod == spec.httpMethod && previousSpec.headers.equals(spec.headers)) {
                            long length = spec.length;
                            // A new piece of unknown length makes the merged range unbounded too,
                            // which also stops any later merge into it.
                            LoadSpec merged = previousSpec.withRange(0L, length == -1 ? -1L : previousLength + length);
                            previousIndex.getClass();
                            list.set(previousIndex.intValue(), new DownloadSegment(previousStartUs, merged));
                            continue;
                        }
                    }
                }
            }
            // Recording this position makes it the merge target for later pieces with the same
            // key, replacing any older kept entry.
            hashMap.put(key, Integer.valueOf(count));
            list.set(count, segment);
            count++;
        }
        PlatformUtil.removeRange(count, list.size(), list);
    }

    /**
     * Builds a task from the supplier and returns its result, rethrowing an IOException cause
     * directly. In inline mode it runs once on the calling thread. Otherwise each attempt runs on
     * the executor while registered in activeTasks, and a PreemptedException cause starts a fresh
     * attempt until cancellation.
     */
    public final Object runTask(Supplier2 supplier2, boolean runOnCurrentThread) throws IOException, InterruptedException, ExecutionException {
        if (runOnCurrentThread) {
            CancellableTask task = (CancellableTask) supplier2.get();
            task.run();
            try {
                return task.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                cause.getClass();
                if (cause instanceof IOException) {
                    throw ((IOException) cause);
                }
                throw e;
            }
        }
        while (!this.isCanceled) {
            CancellableTask task = (CancellableTask) supplier2.get();
            addTask(task);
            this.executor.execute(task);
            try {
                return task.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                cause.getClass();
                if (cause instanceof PreemptedException) {
                    continue;
                }
                if (cause instanceof IOException) {
                    throw ((IOException) cause);
                }
                throw e;
            } finally {
                // Runs after every outcome, so the task has finished before it is deregistered and
                // runTask returns or throws.
                task.blockUntilFinished();
                removeTask(task);
            }
        }
        // Reached only once isCanceled is set, so cancellation surfaces as InterruptedException.
        throw new InterruptedException();
    }

    public final void removeTask(CancellableTask task) {
        synchronized (this.activeTasks) {
            this.activeTasks.remove(task);
        }
    }

    public final void removeTaskAt(int i) {
        synchronized (this.activeTasks) {
            this.activeTasks.remove(i);
        }
    }

    public abstract ArrayList getSegments(CachingSource source, StreamManifest manifest, boolean z) throws IOException, InterruptedException, ExecutionException;

    /**
     * The flag is set and every registered task is cancelled inside the same lock that addTask
     * checks, so no task slips in unnoticed.
     */
    @Override
    public final void cancel() {
        synchronized (this.activeTasks) {
            this.isCanceled = true;
            for (int i = 0; i < this.activeTasks.size(); i++) {
                ((CancellableTask) this.activeTasks.get(i)).cancel(true);
            }
        }
    }

    @Override
    public final void download(ProgressCallback progressCallback) {
        try {
            ArrayDeque pendingSegments = new ArrayDeque();
            ArrayDeque idleTasks = new ArrayDeque();
            try {
                CachingSource source = this.cacheDataSourceFactory.createSource();
                LoadSpec dataSpec = this.dataSpec;
                // The manifest load goes through runTask on the executor, so cancel reaches it and
                // preemption retries it.
                StreamManifest manifest = (StreamManifest) runTask(() -> new ManifestLoadTask(this, source, dataSpec), false);
                if (!this.streamKeys.isEmpty()) {
                    manifest = (StreamManifest) manifest.copy(this.streamKeys);
                }
                ArrayList segments = getSegments(source, manifest, false);
                Collections.sort(segments);
                mergeAdjacentSegments(this.progressIntervalUs, segments);
                // The count is taken before fully cached segments are removed, so progress counts
                // them among the total.
                int size = segments.size();
                long totalBytes = 0;
                long downloadedBytes = 0;
                int completedSegments = 0;
                // Walks backwards so that segments.remove(index) cannot shift indices still to be
                // visited.
                for (int index = segments.size() - 1; index >= 0; index--) {
                    LoadSpec segmentSpec = ((DownloadSegment) segments.get(index)).spec;
                    String key = segmentSpec.key;
                    if (key == null) {
                        key = segmentSpec.uri.toString();
                    }
                    long length = segmentSpec.length;
                    // An unbounded segment's length is taken from the cached content length minus
                    // its position when the metadata has one. For example, content length 10000 at
                    // position 4000 gives 6000.
                    if (length == -1) {
                        long contentLength = CacheMetadata.contentLength(this.cache.getMetadata(key));
                        if (contentLength != -1) {
                            length = contentLength - segmentSpec.position;
                        }
                    }
                    long cachedBytes = this.cache.getCachedBytes(segmentSpec.position, length, key);
                    downloadedBytes += cachedBytes;
                    // Once any length stays unknown, totalBytes is pinned at -1 and later lengths
                    // are no longer added.
                    if (length != -1) {
                        // A segment held wholly in cache counts as completed and leaves the work
                        // list, but its bytes still count toward the totals.
                        if (length == cachedBytes) {
                            completedSegments++;
                            segments.remove(index);
                        }
                        if (totalBytes != -1) {
                            totalBytes += length;
                        }
                    } else {
                        totalBytes = -1;
                    }
                }
                ProgressTracker taskProgress = new ProgressTracker(progressCallback, totalBytes, size, downloadedBytes, completedSegments);
                pendingSegments.addAll(segments);
                while (!this.isCanceled && !pendingSegments.isEmpty()) {
                    CachingSource taskSource;
                    byte[] buffer;
                    // Reuses the source and 128 KiB buffer of a recycled task when one is idle,
                    // and otherwise creates new ones.
                    if (!idleTasks.isEmpty()) {
                        SegmentTask idleTask = (SegmentTask) idleTasks.removeFirst();
                        taskSource = idleTask.source;
                        buffer = idleTask.buffer;
                    } else {
                        taskSource = this.cacheDataSourceFactory.createSource();
                        buffer = new byte[131072];
                    }
                    DownloadSegment segment = (DownloadSegment) pendingSegments.removeFirst();
                    CancellableTask segmentTask = new SegmentTask(segment, taskSource, taskProgress, buffer);
                    addTask(segmentTask);
                    this.executor.execute(segmentTask);
                    // Scans from the end so that removeTaskAt leaves unvisited indices intact.
                    // While segments remain pending it collects only tasks whose finished
                    // condition is open. Once the queue is empty it waits on every task.
                    for (int taskIndex = this.activeTasks.size() - 1; taskIndex >= 0; taskIndex--) {
                        SegmentTask activeTask = (SegmentTask) this.activeTasks.get(taskIndex);
                        if (pendingSegments.isEmpty() || activeTask.finished.isOpen()) {
                            try {
                                activeTask.get();
                                removeTaskAt(taskIndex);
                                idleTasks.addLast(activeTask);
                            } catch (ExecutionException e) {
                                Throwable cause = e.getCause();
                                cause.getClass();
                                // A preempted segment goes back to the front of the queue and its
                                // task's resources are recycled. Any other cause aborts the
                                // download.
                                if (!(cause instanceof PreemptedException)) {
                                    if (cause instanceof IOException) {
                                        throw ((IOException) cause);
                                    }
                                    throw cause;
                                }
                                pendingSegments.addFirst(activeTask.segment);
                                removeTaskAt(taskIndex);
                                idleTasks.addLast(activeTask);
                            }
                        }
                    }
                    // Waits for the new task to start before the loop hands out another segment.
                    segmentTask.started.block();
                }
            } finally {
                // On every exit, whether finished, cancelled or failed, all remaining tasks are
                // cancelled first, then each is awaited and deregistered, so no segment task
                // outlives download.
                for (int index = 0; index < this.activeTasks.size(); index++) {
                    ((CancellableTask) this.activeTasks.get(index)).cancel(true);
                }
                for (int index = this.activeTasks.size() - 1; index >= 0; index--) {
                    ((CancellableTask) this.activeTasks.get(index)).blockUntilFinished();
                    removeTaskAt(index);
                }
            }
        } catch (Throwable th) {
            // Every throwable, checked ones included, leaves through rethrowUnchecked, since
            // download declares no checked exceptions.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void remove() {
        ContentCache contentCache = this.cache;
        LoadSpec dataSpec = this.dataSpec;
        Uri uri = dataSpec.uri;
        String key = dataSpec.key;
        TaskContext taskContext = this.cacheDataSourceFactory;
        CachingSource source = taskContext.createSourceWithFlags(null, taskContext.flags | 1);
        try {
            // The manifest loads inline, so that task is neither registered in activeTasks nor
            // retried on preemption.
            ArrayList segments = getSegments(source, (StreamManifest) runTask(() -> new ManifestLoadTask(this, source, dataSpec), true), true);
            for (int i = 0; i < segments.size(); i++) {
                LoadSpec segmentSpec = ((DownloadSegment) segments.get(i)).spec;
                String segmentKey = segmentSpec.key;
                if (segmentKey == null) {
                    segmentKey = segmentSpec.uri.toString();
                }
                contentCache.removeResource(segmentKey);
            }
        } catch (InterruptedException e) {
            // Interruption is recorded on the thread's interrupt flag rather than propagated.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // Ignored; the main key is still removed below.
        } finally {
            // The top-level entry is removed even when loading the manifest or listing segments
            // fails.
            contentCache.removeResource(key == null ? uri.toString() : key);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because generic casts are unchecked at run time, the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
