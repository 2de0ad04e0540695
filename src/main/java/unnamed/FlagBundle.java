/*
 * Holds an extras bundle and three boolean flags, and converts them to and from an Android Bundle
 * under the keys "0" to "3" (the base-36 strings of 0 to 3). fromBundle reads the same keys that
 * toBundle writes.
 */
package unnamed;

import android.os.Bundle;

public final class FlagBundle {
    public static final String KEY_EXTRAS = Integer.toString(0, 36);
    public static final String KEY_SIDE_FLAG = Integer.toString(1, 36);
    public static final String KEY_SECOND_FLAG = Integer.toString(2, 36);
    public static final String KEY_THIRD_FLAG = Integer.toString(3, 36);

    public final Bundle extras;
    public final boolean sideFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public FlagBundle(Bundle extras, boolean sideFlag, boolean secondFlag, boolean thirdFlag) {
        // The extras are copied into a new Bundle, so later puts on the passed-in bundle are not
        // seen here.
        this.extras = new Bundle(extras);
        this.sideFlag = sideFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    public static FlagBundle fromBundle(Bundle bundle) {
        Bundle extras = BundleHelper.nonNull(bundle.getBundle(KEY_EXTRAS));
        boolean sideFlag = bundle.getBoolean(KEY_SIDE_FLAG, false);
        boolean secondFlag = bundle.getBoolean(KEY_SECOND_FLAG, false);
        boolean thirdFlag = bundle.getBoolean(KEY_THIRD_FLAG, false);
        // A null extras result becomes Bundle.EMPTY, and missing flags read as false.
        return new FlagBundle(extras == null ? Bundle.EMPTY : extras, sideFlag, secondFlag, thirdFlag);
    }

    public final Bundle toBundle() {
        Bundle state = new Bundle();
        state.putBundle(KEY_EXTRAS, this.extras);
        state.putBoolean(KEY_SIDE_FLAG, this.sideFlag);
        state.putBoolean(KEY_SECOND_FLAG, this.secondFlag);
        state.putBoolean(KEY_THIRD_FLAG, this.thirdFlag);
        return state;
    }
}
