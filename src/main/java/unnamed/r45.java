package unnamed;

/** The output a demuxed track is written to. */
public interface r45 extends TrackOutput {
}
