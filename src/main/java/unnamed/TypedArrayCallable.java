/*
 * A Rhino Callable bound to one typed-array RealThis that forwards each call, with all its
 * arguments, to one of two static NativeTypedArrayView methods. The choice is fixed by index: 0
 * calls r, and any other value calls B.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

public final class TypedArrayCallable implements Callable {
    public final int index;
    public final NativeTypedArrayView.RealThis target;

    public TypedArrayCallable(NativeTypedArrayView.RealThis realThis, int n) {
        this.index = n;
        this.target = realThis;
    }

    @Override
    public final Object call(Context context, Scriptable scriptable, Scriptable scriptable2, Object[] objectArray) {
        // Only index 0 is checked; every other value, negative ones included, takes the default
        // branch.
        switch (this.index) {
            case 0:
                return NativeTypedArrayView.r(this.target, context, scriptable, scriptable2, objectArray);
            default:
                return NativeTypedArrayView.B(this.target, context, scriptable, scriptable2, objectArray);
        }
    }
}
