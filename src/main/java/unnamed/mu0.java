package unnamed;

/** The elementary stream reader that a PES reader hands payloads to. */
public interface mu0 extends ElementaryStreamReader {
}
