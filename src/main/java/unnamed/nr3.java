package unnamed;

/** Listens to a pr3 player: pr3.y adds a listener, pr3.o0 removes it. */
public interface nr3 {
}
