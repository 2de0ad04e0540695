/*
 * Abstract subclass of BaseHandlerSource that adds no members of its own.
 */
package unnamed;

public abstract class BaseAdapterSupport extends BaseHandlerSource {
}
