package unnamed;

/**
 * How the bitrate of a picked video stands against the cap: the nominal bitrate (the track's own,
 * or the cap when the track gives none) and whether it is within the cap.
 */
public final class BitrateScaler {
    /** Whether a bitrate is within the cap. */
    public enum CapStatus {
        UNKNOWN("unknown"),
        UNCAPPED("uncapped"),
        WITHIN("within"),
        EXCEEDED("exceeded");

        public final String label;

        CapStatus(String label) {
            this.label = label;
        }
    }

    /** The outcome of resolve. */
    public static final class Estimate {
        public final int nominalBitrate;
        public final CapStatus capStatus;

        public Estimate(int nominalBitrate, CapStatus capStatus) {
            this.nominalBitrate = nominalBitrate;
            this.capStatus = capStatus;
        }
    }

    public static Estimate resolve(int capBitrate, int bitrate) {
        boolean capped = capBitrate != Integer.MAX_VALUE;
        if (bitrate <= 0) return new Estimate(capped ? capBitrate : 0, CapStatus.UNKNOWN);
        if (!capped) return new Estimate(bitrate, CapStatus.UNCAPPED);
        return new Estimate(bitrate, bitrate <= capBitrate ? CapStatus.WITHIN : CapStatus.EXCEEDED);
    }
}
