package unnamed;

/**
 * Reads the packets of one transport stream pid: d prepares the outputs, b takes a packet payload
 * (flags bit 0 marks a payload that starts a unit) and a() is called after a seek.
 */
public interface StreamHolder {
    void d(yy4 timestampAdjuster, c81 output, b75 trackIds);

    void b(int flags, vf3 data);

    void a();
}
