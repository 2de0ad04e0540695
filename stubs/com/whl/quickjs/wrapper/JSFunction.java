package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Function;

/**
 * Stand-in for the QuickJS wrapper's function handle (see QuickJSContext): a Rhino function of
 * one context.
 */
public class JSFunction extends JSObject {
    public JSFunction(QuickJSContext context, Function value) {
        super(context, value);
    }

    // Calls the function with the arguments; the global object is "this".
    public Object call(Object... args) {
        return wrap(context, context.call(cx -> {
            Object[] jsArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) jsArgs[i] = unwrap(context, args[i]);
            return ((Function) value).call(cx, context.scope, context.scope, jsArgs);
        }));
    }
}
