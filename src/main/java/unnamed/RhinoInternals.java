package unnamed;

import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaAccessorSlot;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Slot;

/**
 * The step Rhino runs on the compiler settings of code compiled for a scope: the settings are
 * taken from the context the current thread has entered.
 */
public final class RhinoInternals {
    private RhinoInternals() {
    }

    // Without an entered context the settings stay as they are.
    public static void configure(Scriptable scope, CompilerEnvirons env) {
        Context context = Context.getCurrentContext();
        if (context != null) {
            env.initFromContext(context);
        }
    }

    // The slot a lambda property takes when it is defined on owner: a new one where the name is
    // free; an existing lambda slot takes the new getter and setter; any other slot gives way.
    public static Slot c(ScriptableObject owner, Context context, String name, LambdaAccessorSlot newSlot,
            ScriptableObject descriptor, Object key, int index, Slot existing) {
        if (existing instanceof LambdaAccessorSlot) {
            ((LambdaAccessorSlot) existing).replaceWith(newSlot);
            return existing;
        }
        return newSlot;
    }
}
