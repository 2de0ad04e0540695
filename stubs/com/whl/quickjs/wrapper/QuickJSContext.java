package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the QuickJS wrapper's context (a native JavaScript engine that is not a published
 * library). Scripts run on Rhino instead. ES modules are supported in the common forms spiders
 * use ("import ... from", "export default", "export function/const/let/var", "export {...}"):
 * a module is rewritten into a function that fills an exports object. "Bytecode" here is that
 * rewritten source, checked by compiling it once.
 */
public final class QuickJSContext {
    private static final ContextFactory factory = new ContextFactory();

    public final ScriptableObject scope;
    private final Map<String, Scriptable> modules = new HashMap<>();
    private BytecodeModuleLoader moduleLoader;

    private QuickJSContext() {
        this.scope = (ScriptableObject) call(cx -> cx.initStandardObjects());
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    // Runs code with a Rhino context bound to the calling thread; calls into one context are
    // serialized.
    synchronized Object call(java.util.function.Function<Context, Object> action) {
        // Inside a running script (a module import, a call back into Java) the context in use
        // is kept.
        Context current = Context.getCurrentContext();
        if (current != null) return action.apply(current);
        Context cx = factory.enterContext();
        try {
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            return action.apply(cx);
        } finally {
            Context.exit();
        }
    }

    public void setModuleLoader(BytecodeModuleLoader loader) {
        this.moduleLoader = loader;
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    // Evaluates a plain script in the global scope.
    public Object evaluate(String script, String fileName) {
        return JSObject.wrap(this, call(cx -> cx.evaluateString(scope, script, fileName, 1, null)));
    }

    // Compiles a module: the result can be handed to evaluateModule. Syntax errors fail here.
    public byte[] compileModule(String source, String moduleName) {
        String body = rewriteModule(source);
        call(cx -> cx.compileString(body, moduleName, 1, null));
        return body.getBytes(StandardCharsets.UTF_8);
    }

    // Runs a compiled module once (later calls give the same exports) and returns its exports.
    public JSObject evaluateModule(byte[] bytecode, String moduleName) {
        return new JSObject(this, module(moduleName, bytecode));
    }

    private Scriptable module(String name, byte[] bytecode) {
        Scriptable cached = modules.get(name);
        if (cached != null) return cached;
        String body = new String(bytecode, StandardCharsets.UTF_8);
        return (Scriptable) call(cx -> {
            Scriptable exports = cx.newObject(scope);
            modules.put(name, exports);
            Function importer = new org.mozilla.javascript.BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    return importModule(name, Context.toString(args[0]));
                }
            };
            Function wrapper = cx.compileFunction(scope, "function(exports, __import) {\n" + body + "\n}", name, 0, null);
            wrapper.call(cx, scope, scope, new Object[]{exports, importer});
            return exports;
        });
    }

    private Scriptable importModule(String base, String name) {
        if (moduleLoader == null) throw new IllegalStateException("no module loader for " + name);
        String normalized = moduleLoader.moduleNormalizeName(base, name);
        Scriptable cached = modules.get(normalized);
        if (cached != null) return cached;
        return module(normalized, moduleLoader.getModuleBytecode(normalized));
    }

    private static final Pattern IMPORT = Pattern.compile("(?m)^\\s*import\\s+(?:(.+?)\\s+from\\s+)?['\"]([^'\"]+)['\"]\\s*;?");
    private static final Pattern EXPORT_DEFAULT = Pattern.compile("(?m)^(\\s*)export\\s+default\\s+");
    private static final Pattern EXPORT_DECL = Pattern.compile("(?m)^(\\s*)export\\s+(function\\s*\\*?\\s*|class\\s+|const\\s+|let\\s+|var\\s+)([A-Za-z_$][\\w$]*)");
    private static final Pattern EXPORT_LIST = Pattern.compile("(?m)^\\s*export\\s*\\{([^}]*)\\}\\s*;?");

    // Rewrites ES module syntax into statements on "exports" and calls of "__import".
    static String rewriteModule(String source) {
        StringBuilder tail = new StringBuilder();
        int[] counter = {0};
        Matcher m = IMPORT.matcher(source);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String clause = m.group(1);
            String module = m.group(2).replace("\\", "\\\\").replace("'", "\\'");
            String temp = "__m" + counter[0]++;
            StringBuilder code = new StringBuilder("var " + temp + " = __import('" + module + "');");
            if (clause != null) {
                for (String part : splitClause(clause.trim())) {
                    if (part.startsWith("* as ")) {
                        code.append(" var ").append(part.substring(5).trim()).append(" = ").append(temp).append(";");
                    } else if (part.startsWith("{")) {
                        for (String item : part.substring(1, part.length() - 1).split(",")) {
                            String[] names = item.trim().split("\\s+as\\s+");
                            if (names[0].isEmpty()) continue;
                            String local = names.length > 1 ? names[1].trim() : names[0].trim();
                            code.append(" var ").append(local).append(" = ").append(temp).append("['").append(names[0].trim()).append("'];");
                        }
                    } else if (!part.isEmpty()) {
                        code.append(" var ").append(part).append(" = ").append(temp).append("['default'];");
                    }
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(code.toString()));
        }
        m.appendTail(out);
        String text = EXPORT_DEFAULT.matcher(out.toString()).replaceAll("$1exports['default'] = ");
        m = EXPORT_DECL.matcher(text);
        out = new StringBuffer();
        while (m.find()) {
            String keyword = m.group(2).trim().startsWith("function") || m.group(2).trim().startsWith("class") ? m.group(2) : "var ";
            tail.append("\nexports['").append(m.group(3)).append("'] = ").append(m.group(3)).append(";");
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + keyword + m.group(3)));
        }
        m.appendTail(out);
        m = EXPORT_LIST.matcher(out.toString());
        out = new StringBuffer();
        while (m.find()) {
            StringBuilder code = new StringBuilder();
            for (String item : m.group(1).split(",")) {
                String[] names = item.trim().split("\\s+as\\s+");
                if (names[0].isEmpty()) continue;
                String exported = names.length > 1 ? names[1].trim() : names[0].trim();
                tail.append("\nexports['").append(exported).append("'] = ").append(names[0].trim()).append(";");
            }
            m.appendReplacement(out, Matcher.quoteReplacement(code.toString()));
        }
        m.appendTail(out);
        return out + tail.toString();
    }

    // "a, {b, c}" or "* as n" into its parts.
    private static java.util.List<String> splitClause(String clause) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        int brace = clause.indexOf('{');
        if (brace >= 0) {
            String before = clause.substring(0, brace).replace(",", "").trim();
            if (!before.isEmpty()) parts.add(before);
            parts.add(clause.substring(brace, clause.indexOf('}') + 1));
        } else {
            for (String part : clause.split(",")) parts.add(part.trim());
        }
        return parts;
    }

    public void destroy() {
        modules.clear();
    }

    /**
     * Supplies the modules a script imports: their compiled form and the full name of an import
     * as seen from the importing module.
     */
    public abstract static class BytecodeModuleLoader {
        public abstract byte[] getModuleBytecode(String moduleName);

        public abstract String moduleNormalizeName(String baseModuleName, String moduleName);
    }
}
