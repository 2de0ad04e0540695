package unnamed;

/**
 * Reads the payload of complete sections of a transport stream: d prepares the outputs, c takes
 * one section (positioned at its start, limited to its end).
 */
public interface od4 {
    void d(yy4 timestampAdjuster, c81 output, b75 trackIds);

    void c(vf3 section);
}
