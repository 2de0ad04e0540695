package com.whl.quickjs.wrapper;

import org.mozilla.javascript.NativeArray;

/**
 * Stand-in for the QuickJS wrapper's array handle (see QuickJSContext): a Rhino array of one
 * context.
 */
public class JSArray extends JSObject {
    public JSArray(QuickJSContext context, NativeArray value) {
        super(context, value);
    }
}
