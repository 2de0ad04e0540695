/*
 * Runs an integer search over 0..100 on values from a SearchFunction built from the two bounds.
 * The chosen index is passed to SearchResolver.resolve, and a result holding the two bounds is
 * returned.
 */
package unnamed;

import java.util.HashMap;

public final class SearchResult {

    public final double lower;
    public final double upper;

    public SearchResult(final double lower, final double upper) {
        new HashMap<>();
        this.lower = lower;
        this.upper = upper;
    }

    public static SearchResult search(final double lower, final double upper) {
        final SearchFunction sf = new SearchFunction(lower, upper);

        int top = 100;
        int bottom = 0;

        while (true) {
            if (bottom >= top) {
                SearchResolver.resolve(sf.input, sf.target, bottom);
                break;
            }

            final int t = (top + bottom) / 2;
            final double d = sf.valueAt(t);
            // Compares neighbouring values to tell whether the function is still rising at t.
            final boolean increasing = d < sf.valueAt(t + 1);

            if (sf.valueAt(t) >= (sf.target - 0.01)) {
                // move the bound that is farther from 50 or equally far
                if (Math.abs(bottom - 50) >= Math.abs(top - 50)) {
                    // Stops when bottom cannot move further, since that would repeat the same
                    // midpoint.
                    if (bottom == t) {
                        SearchResolver.resolve(sf.input, sf.target, bottom);
                        break;
                    }
                    bottom = t;
                    continue;
                }
            } else if (increasing) {
                bottom = t + 1;
                continue;
            }
            // A value below the target with no rise, or a reached value where top is the farther
            // bound, narrows from above.
            top = t;
        }

        return new SearchResult(lower, upper);
    }
}
