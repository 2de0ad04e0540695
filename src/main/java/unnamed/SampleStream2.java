package unnamed;

/** A track selection as a renderer sees it: the formats of its selected tracks. */
public interface SampleStream2 {
    TrackFormat getFormat(int index);

    int length();
}
