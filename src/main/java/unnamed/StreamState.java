package unnamed;

/** The stream state a bandwidth sample belongs to. */
public class StreamState {
}
