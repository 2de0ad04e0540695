package unnamed;

/** Why a decoder was last marked down for a media spec. */
public enum DecodeReason {
    NONE
}
