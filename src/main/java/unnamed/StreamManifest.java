package unnamed;

import java.util.ArrayList;

/** A parsed manifest whose copy can be limited to some streams, named by their keys. */
public interface StreamManifest {
    StreamManifest copy(ArrayList streamKeys);
}
