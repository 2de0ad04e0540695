package unnamed;

/** The subtitle cues a pr3 player shows at the current position (pr3.h0). */
public final class w90 {
}
