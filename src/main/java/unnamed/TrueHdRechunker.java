package unnamed;

/** Groups the TrueHD access units of an MP4 track into whole samples (media3's TrueHdSampleRechunker). */
public final class TrueHdRechunker {
}
