package unnamed;

/** The samples of the current track fragment, as read from its boxes. */
public final class SampleState {
    public int sampleCount;
    public long baseOffset;
    // Whether the fragment's sample data is still to be read.
    public boolean pending;
    public boolean initialized;
    public SampleEntry entry;
    // Sync flag per sample; sample count per block.
    public boolean[] syncFlags = new boolean[0];
    public int[] blockSizes = new int[0];
    // Encryption: whether any sample is encrypted, which ones carry subsample data, and that data.
    public boolean encrypted;
    public boolean[] encryptedFlags = new boolean[0];
    public final ParsableByteArray blockBuf = new ParsableByteArray();
    // The encryption box of this fragment, when it overrides the track's.
    public SampleData cachedData;
}
