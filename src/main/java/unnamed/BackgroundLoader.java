package unnamed;

import java.io.IOException;

/** A load run on a background thread; its error is kept for the owner to rethrow. */
public abstract class BackgroundLoader {
    public IOException loadError;

    public abstract void load(boolean retry) throws IOException;

    public abstract void stop();
}
