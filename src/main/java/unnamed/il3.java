package unnamed;

/** What a pr3 player reports through pr3.V. */
public final class il3 {
}
