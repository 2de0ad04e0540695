package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyrics shown for what plays: its timed lines (LyricsParser.Line).
 */
public final class TargetHolder {
    public List lines = new ArrayList();
}
