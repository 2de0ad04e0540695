package unnamed;

/**
 * Seeks in an Ogg stream. c reads towards a pending seek: it returns a byte position to continue
 * from, -1 when there is nothing to do, or -(granule + 2) once the seek has reached that granule.
 * l starts a seek to a granule and i gives the seek map.
 */
public interface OggSeeker {
    long c(ExtractorInput input);

    SeekMap i();

    void l(long targetGranule);
}
