package unnamed;

import android.content.Context;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;

import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * Loads a site's spider from a jar: the class named by the site's api ("csp_Name" stands for
 * com.github.catvod.spider.Name) is made from the jar's dex and started with the site's extend.
 */
public final class SpiderLoader {
    public final Context context;
    public String site;
    public String key;
    public String extend;
    public Spider spider;

    public SpiderLoader(Context context) {
        this.context = context;
    }

    /**
     * Loads site's spider from the jar at rawJar. cfg may name the class under "api" in place of
     * site. boot is flushed once the spider is ready. With retry set, a failed load is tried once
     * more; a load that fails for good is logged and leaves spider null.
     */
    public void load(String site, String key, Map<String, String> cfg, String rawJar, String extend, EventSink boot, boolean retry) {
        this.site = site;
        this.key = key;
        this.extend = extend;
        String api = cfg != null && cfg.containsKey("api") ? cfg.get("api") : site;
        String className = api.startsWith("csp_") ? "com.github.catvod.spider." + api.substring(4) : api;
        try {
            DexClassLoader loader = new DexClassLoader(rawJar, context.getCodeCacheDir().getAbsolutePath(), null, context.getClassLoader());
            Spider loaded = (Spider) loader.loadClass(className).getDeclaredConstructor().newInstance();
            loaded.init(context, extend);
            this.spider = loaded;
        } catch (Exception e) {
            if (retry) load(site, key, cfg, rawJar, extend, boot, false);
            else SpiderDebug.log("spider", e);
            return;
        }
        if (boot != null) boot.flush();
    }
}
