package unnamed;

/** What a pr3 player reports about the device it plays on (pr3.H). */
public final class fn0 {
}
