package unnamed;

/**
 * Ranks a decoder: decoders with a higher score are tried first.
 */
public interface DecoderInfoSource {
    int score(Object codecInfo);
}
