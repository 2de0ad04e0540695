package unnamed;

import java.util.concurrent.Executor;

/** A segmented download made by a {@link TaskBuilder}. */
public abstract class SegmentDownloader extends SegmentedDownload {
    public SegmentDownloader(Item item, UriLoader2 parser, TaskContext taskContext, Executor executor, long startTimeUs, long endTimeUs) {
        super(item, parser, taskContext, executor, startTimeUs, endTimeUs);
    }
}
