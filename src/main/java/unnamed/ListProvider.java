package unnamed;

import java.util.List;

/**
 * Makes a new list each time it is run.
 */
public interface ListProvider {
    List run();
}
