package unnamed;

/** How characters are escaped when a document is written out; base escapes the basic HTML entities. */
public enum CodecMode {
    base
}
