package unnamed;

/** A loader could not produce its result. */
public class LoaderException extends Exception {
}
