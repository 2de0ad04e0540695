package unnamed;

import java.util.List;

/** A subtitle as a sorted series of event times, each with the cues that show from it on. */
public interface TimedSubtitle {
    int nextEventIndex(long timeUs);

    long eventTime(int index);

    List cuesAt(long timeUs);

    int eventCount();
}
