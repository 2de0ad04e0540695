package unnamed;

/** A seeker that a stream reader sets up while reading its headers. */
public interface nq extends OggSeeker {
}
