/*
 * Declares a blocking load that may throw IOException, and a way to cancel it.
 */
package unnamed;

import java.io.IOException;

public interface LoadableTask {
    void cancelLoad();

    void load() throws IOException;
}
