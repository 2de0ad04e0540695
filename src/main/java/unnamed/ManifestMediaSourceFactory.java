/*
 * Builds a ScheduledTask for a media item after fixing up its URI path, and keeps the callback
 * executor and the connect and read timeouts that each new task receives. The three setters return
 * this so calls can chain. Values set after a task is built only reach tasks built later.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.regex.Matcher;

public final class ManifestMediaSourceFactory extends TaskBuilder
{
    public ManifestMediaSourceFactory(final TaskContext taskContext) {
        super(taskContext, new PlayerHolder());
    }
    
    @Override
    public final SegmentDownloader createMediaSource(final Item item) {
        final ItemBuilder builder = item.buildUpon();
        final LocalConfig config = item.localConfig;
        // getClass() throws NullPointerException when the item has no local config, before any URI
        // work starts.
        config.getClass();
        final Uri uri = config.uri;
        final String path = uri.getPath();
        Uri withAppendedPath = uri;
        if (path != null) {
            final Matcher matcher = BundleUtil.MANIFEST_PATH_PATTERN.matcher(path);
            withAppendedPath = uri;
            if (matcher.matches()) {
                withAppendedPath = uri;
                // "Manifest" is appended as a new path segment only when the path matches
                // MANIFEST_PATH_PATTERN and group 1 is absent. Paths that don't match, or that
                // have group 1, keep their URI.
                if (matcher.group(1) == null) {
                    withAppendedPath = Uri.withAppendedPath(uri, "Manifest");
                }
            }
        }
        builder.uri = withAppendedPath;
        // The final 1 is passed through as given, along with the parser and task context inherited
        // from TaskBuilder.
        return new ScheduledTask(builder.build(), this.parser, this.taskContext, this.executor, this.connectTimeout, this.readTimeout, 1);
    }
    
    @Override
    public final TaskBuilder setCallbackExecutor(final Executor executor) {
        this.executor = executor;
        return this;
    }
    
    @Override
    public final TaskBuilder setConnectTimeout(final long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }
    
    @Override
    public final TaskBuilder setReadTimeout(final long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }
}
