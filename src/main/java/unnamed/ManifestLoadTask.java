package unnamed;

import androidx.media3.datasource.DataSourceInputStream;

/**
 * Loads a download's manifest through the caching source and parses it with the download's
 * parser; without a parser there is no manifest to hand on.
 */
public final class ManifestLoadTask extends CancellableTask {
    public final SegmentedDownload download;
    public final CachingSource source;
    public final LoadSpec spec;

    public ManifestLoadTask(SegmentedDownload download, CachingSource source, LoadSpec spec) {
        this.download = download;
        this.source = source;
        this.spec = spec;
    }

    @Override
    public Object doWork() throws Exception {
        UriLoader2 parser = download.cacheDataSource;
        if (parser == null) {
            return null;
        }
        DataSourceInputStream input = new DataSourceInputStream(source.dataSource, spec.toDataSpec());
        try {
            input.open();
            return parser.open(source.dataSource.getUri() != null ? source.dataSource.getUri() : spec.uri, input);
        } finally {
            input.close();
        }
    }
}
