package unnamed;

/**
 * Lottie's logger (warnings and errors of animation loading), under the name its copied callers
 * use.
 */
public final class Logger extends com.airbnb.lottie.utils.Logger {
}
