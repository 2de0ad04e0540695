/*
 * Wraps one of four NativeTypedArrayView accessors as a java.util.function.Function so it can be
 * passed where a function is expected. The mode fixed at construction chooses n, P, l or x, and
 * the receiver realThis is bound in.
 */
package unnamed;

import java.util.function.Function;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

public final class TypedArrayGetter implements Function {
    public final int mode;
    public final NativeTypedArrayView.RealThis realThis;

    public TypedArrayGetter(NativeTypedArrayView.RealThis realThis, int i) {
        this.mode = i;
        this.realThis = realThis;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        NativeTypedArrayView.RealThis realThis = this.realThis;
        // The argument must be a Scriptable; mode values other than 0, 1 and 2 all go to x.
        Scriptable scriptable = (Scriptable) obj;
        switch (i) {
            case 0:
                return NativeTypedArrayView.n(realThis, scriptable);
            case 1:
                return NativeTypedArrayView.P(realThis, scriptable);
            case 2:
                return NativeTypedArrayView.l(realThis, scriptable);
            default:
                return NativeTypedArrayView.x(realThis, scriptable);
        }
    }
}
