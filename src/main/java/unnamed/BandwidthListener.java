package unnamed;

/** Receives each bandwidth sample of a selection. */
public interface BandwidthListener {
    void onSample(BandwidthPoint point);
}
