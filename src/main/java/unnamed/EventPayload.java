package unnamed;

/** The data carried by a preload event. */
public class EventPayload {
}
