package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The download built by the task builders: it loads the item's manifest with the parser and
 * caches the manifest resource as its one segment. kind 1 comes from the manifest factory and 0
 * from the timed builder.
 */
public final class ScheduledTask extends SegmentDownloader {
    public final int kind;

    public ScheduledTask(Item item, Object parser, TaskContext taskContext, Executor executor, long startTimeUs, long endTimeUs, int kind) {
        super(item, parser instanceof UriLoader2 ? (UriLoader2) parser : null, taskContext, executor, startTimeUs, endTimeUs);
        this.kind = kind;
    }

    @Override
    public ArrayList getSegments(CachingSource source, StreamManifest manifest, boolean removing) {
        ArrayList segments = new ArrayList();
        segments.add(new DownloadSegment(0L, dataSpec));
        return segments;
    }
}
