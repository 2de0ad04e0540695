package unnamed;

import java.util.List;

/**
 * The closed caption formats that a video reader exposes: kind 0 reads them from SEI messages,
 * kind 1 from user data.
 */
public final class ListSource {
    public final List formats;
    public final int kind;

    public ListSource(List formats, int kind) {
        this.formats = formats;
        this.kind = kind;
    }
}
