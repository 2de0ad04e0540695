package unnamed;

/** The playback options a SourceConfig carries; compared by identity. */
public final class SourceOptions {
}
