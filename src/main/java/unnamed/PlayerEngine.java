package unnamed;

/** The player kernel and decoding an item was played with; IJK_SOFT is IJK with software decoding. */
public enum PlayerEngine {
    IJK_SOFT
}
