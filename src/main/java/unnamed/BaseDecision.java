package unnamed;

/**
 * Base of the decisions a chooser can return; the plain kind carries nothing.
 */
public class BaseDecision {
}
