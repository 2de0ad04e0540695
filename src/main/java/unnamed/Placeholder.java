package unnamed;

/** The entry made for a track id the first time it is seen, before anything is known about the track. */
public final class Placeholder {
}
