package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * Hands window insets on to its targets; the last system and stable insets are kept so an
 * unchanged pass is skipped.
 */
public final class InsetsDispatcher {
    public final ArrayList targets = new ArrayList();
    public Insets lastInsets;
    public Insets lastStableInsets;
}
