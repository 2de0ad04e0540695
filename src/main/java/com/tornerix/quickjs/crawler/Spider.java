/*
 * Loads a JavaScript spider module from the api address into a new QuickJS context and forwards
 * each of the app's spider requests to the JS function of the matching name. init must run first,
 * because it creates the context and picks the spider object that every later method relies on.
 * Each request passes through call, which turns the JS result into text for the app. destroy lets
 * the script clean up, then releases the context.
 */
package com.tornerix.quickjs.crawler;

import android.content.Context;

import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonObject;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.util.HashMap;
import java.util.List;

import com.tornerix.quickjs.method.Global;

import unnamed.ModuleSource;
import unnamed.SpiderModuleLoader;

/**
 * A site spider written in JavaScript: an ES module at the site's api address. The module
 * exports the spider object, as its default export or as the result of an exported
 * __jsEvalReturn(); its functions init, home, homeVod, category, detail, search and play answer
 * the app's requests with JSON (text or objects).
 */
public class Spider extends com.github.catvod.crawler.Spider {
    public final String key;
    public final String api;
    public QuickJSContext ctx;
    public JSObject jsObject;

    public Spider(String key, String api) {
        this.key = key;
        this.api = api;
    }

    @Override
    public void init(Context context, String extend) throws Exception {
        ctx = QuickJSContext.create();
        ctx.setModuleLoader(new SpiderModuleLoader(this));
        new Global(ctx).install();
        // The module loader and the globals are set up before the module runs, so its imports
        // resolve through this spider and its top-level code can already use req, setTimeout and
        // console.
        JSObject exports = ctx.evaluateModule(ctx.compileModule(ModuleSource.INSTANCE.fetch(api), api), api);
        Object main = exports.getProperty("__jsEvalReturn");
        // An exported __jsEvalReturn function takes precedence over the default export, and its
        // return value is cast to JSObject.
        jsObject = main instanceof JSFunction ? (JSObject) ((JSFunction) main).call() : (JSObject) exports.getProperty("default");
        if (jsObject == null) throw new IllegalStateException("no spider exported by " + api);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("skey", key);
        cfg.addProperty("stype", 3);
        cfg.addProperty("ext", extend == null ? "" : extend);
        // The config is JSON text wrapped in parentheses so that evaluate reads it as an object
        // literal rather than a block, for example ({"skey":"k","stype":3,"ext":""}).
        call("init", ctx.evaluate("(" + cfg + ")", "cfg"));
    }

    // Calls the spider's function; objects come back as JSON text, a missing function as "".
    private String call(String name, Object... args) {
        // Before init has set jsObject, every call yields "" instead of failing.
        Object function = jsObject == null ? null : jsObject.getProperty(name);
        if (!(function instanceof JSFunction)) return "";
        try {
            Object result = ((JSFunction) function).call(args);
            if (result == null) return "";
            return result instanceof JSObject ? ((JSObject) result).stringify() : String.valueOf(result);
        } catch (RuntimeException e) {
            SpiderDebug.log("spider", "js %s failed key=%s error=%s", name, key, e.toString());
            // The error is logged with the function name and spider key, then rethrown so the app
            // still sees the failure.
            throw e;
        }
    }

    @Override
    public String homeContent(boolean filter) {
        return call("home", filter);
    }

    @Override
    public String homeVideoContent() {
        return call("homeVod");
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // A null extend map becomes an empty JS object; otherwise the map reaches the script as a
        // plain object built the same way as the init config.
        return call("category", tid, pg, filter, ctx.evaluate("(" + new com.google.gson.Gson().toJson(extend == null ? new HashMap<>() : extend) + ")", "extend"));
    }

    @Override
    public String detailContent(List<String> ids) {
        // Only the first id is passed on, and an empty list sends "".
        return call("detail", ids.isEmpty() ? "" : ids.get(0));
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // Without a page argument, the search asks for page "1".
        return call("search", key, quick, "1");
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) {
        return call("search", key, quick, pg);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        return call("play", flag, id, ctx.evaluate("(" + new com.google.gson.Gson().toJson(vipFlags) + ")", "flags"));
    }

    @Override
    public void destroy() {
        try {
            // A missing destroy function just returns "", and a failing one is ignored, so the
            // context is destroyed either way.
            call("destroy");
        } catch (RuntimeException ignored) {
        }
        if (ctx != null) ctx.destroy();
    }
}
