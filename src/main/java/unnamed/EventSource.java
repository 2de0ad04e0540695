package unnamed;

/** The source a preload event comes from. */
public class EventSource {
}
