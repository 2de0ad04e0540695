/*
 * Routes Rhino calls for a LambdaConstructor to one of four static methods picked by kind: 0 goes
 * to NativeArrayBuffer.i, 1 to NativePromise.u, 2 to NativePromise.s, and any other value to
 * NativeSymbol.n.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaConstructor;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.NativeSymbol;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;

public final class LambdaCallable implements Callable {

    public final int kind;

    public final LambdaConstructor constructor;

    public LambdaCallable(LambdaConstructor lambdaConstructor, int i) {
        this.kind = i;
        this.constructor = lambdaConstructor;
    }

    @Override // org.mozilla.javascript.Callable
    public final Object call(Context context, Scriptable scriptable, Scriptable scriptable2, Object[] objArr) {
        int i = this.kind;
        LambdaConstructor lambdaConstructor = this.constructor;
        switch (i) {
            case 0:
                return NativeArrayBuffer.i(lambdaConstructor, context, scriptable, scriptable2, objArr);
            case 1:
                return NativePromise.u(lambdaConstructor, context, scriptable, scriptable2, objArr);
            case 2:
                return NativePromise.s(lambdaConstructor, context, scriptable, scriptable2, objArr);
            default:
                return NativeSymbol.n(lambdaConstructor, context, scriptable, scriptable2, objArr);
        }
    }
}
