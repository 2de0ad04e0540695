package unnamed;

/** Marks the state an entry result was made in. */
public interface EntryState {
}
