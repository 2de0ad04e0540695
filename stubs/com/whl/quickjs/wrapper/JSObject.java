package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for the QuickJS wrapper's object handle (see QuickJSContext): a Rhino object of one
 * context.
 */
public class JSObject {
    public final QuickJSContext context;
    public final Scriptable value;

    public JSObject(QuickJSContext context, Scriptable value) {
        this.context = context;
        this.value = value;
    }

    // Script values as Java sees them: objects get handles, undefined becomes null.
    static Object wrap(QuickJSContext context, Object value) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof Function) return new JSFunction(context, (Function) value);
        if (value instanceof NativeArray) return new JSArray(context, (NativeArray) value);
        if (value instanceof Scriptable && !(value instanceof CharSequence)) {
            Object unwrapped = value instanceof org.mozilla.javascript.Wrapper ? ((org.mozilla.javascript.Wrapper) value).unwrap() : null;
            if (unwrapped != null) return unwrapped;
            String className = ((Scriptable) value).getClassName();
            if (className.equals("String")) return Context.toString(value);
            if (className.equals("Number")) return Context.toNumber(value);
            if (className.equals("Boolean")) return Context.toBoolean(value);
            return new JSObject(context, (Scriptable) value);
        }
        if (value instanceof CharSequence) return value.toString();
        return value;
    }

    // Java values as the script sees them.
    static Object unwrap(QuickJSContext context, Object value) {
        if (value instanceof JSObject) return ((JSObject) value).value;
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        return Context.javaToJS(value, context.scope);
    }

    public Object getProperty(String name) {
        return wrap(context, context.call(cx -> ScriptableObject.getProperty(value, name)));
    }

    public void setProperty(String name, Object property) {
        context.call(cx -> {
            ScriptableObject.putProperty(value, name, unwrap(context, property));
            return null;
        });
    }

    // Makes a Java function callable from the script under the name.
    public void setProperty(String name, java.util.function.Function<Object[], Object> body) {
        context.call(cx -> {
            ScriptableObject.putProperty(value, name, new org.mozilla.javascript.BaseFunction() {
                @Override
                public Object call(Context c, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Object[] javaArgs = new Object[args.length];
                    for (int i = 0; i < args.length; i++) javaArgs[i] = wrap(context, args[i]);
                    return unwrap(context, body.apply(javaArgs));
                }
            });
            return null;
        });
    }

    // The object as JSON text.
    public String stringify() {
        return (String) context.call(cx -> String.valueOf(NativeJSON.stringify(cx, context.scope, value, null, null)));
    }

    @Override
    public String toString() {
        return stringify();
    }
}
