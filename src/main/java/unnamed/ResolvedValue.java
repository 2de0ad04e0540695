package unnamed;

/** A subtitle parser made for a format by a {@link Resolver2}. */
public interface ResolvedValue {
}
