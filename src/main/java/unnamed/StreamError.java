package unnamed;

/** The error a stream snapshot reports. */
public class StreamError {
}
