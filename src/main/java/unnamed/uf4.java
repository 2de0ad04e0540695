package unnamed;

import java.util.AbstractSet;

/**
 * Base of the set views; subclasses give size and iterator.
 */
public abstract class uf4 extends AbstractSet {
}
