package unnamed;

/**
 * One AC-4 presentation as its substreams are parsed: the version found (-1 until one is) and the
 * channel count.
 */
public final class Ac4Presentation {
    public int version = -1;
    public int channelCount;
}
