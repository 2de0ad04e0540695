package unnamed;

/** A payload reader of a transport stream that reassembles sections. */
public interface f75 extends StreamHolder {
}
