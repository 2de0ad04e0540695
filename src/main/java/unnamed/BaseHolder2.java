/*
 * Abstract base type that adds nothing to BaseHandlerSource.
 */
package unnamed;

public abstract class BaseHolder2 extends BaseHandlerSource {
}
