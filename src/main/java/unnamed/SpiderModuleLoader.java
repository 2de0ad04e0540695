/*
 * Supplies QuickJS with modules for a Spider. When a script imports a name, the source fetched
 * from ModuleSource is compiled to bytecode in the spider's context, and import names are resolved
 * against the importing module by JsonParser2.
 */
package unnamed;

import com.tornerix.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.QuickJSContext;

public final class SpiderModuleLoader extends QuickJSContext.BytecodeModuleLoader {
    public final Spider spider;

    public SpiderModuleLoader(Spider spider) {
        this.spider = spider;
    }

    @Override
    public final byte[] getModuleBytecode(String moduleName) {
        return this.spider.ctx.compileModule(ModuleSource.INSTANCE.fetch(moduleName), moduleName);
    }

    @Override
    public final String moduleNormalizeName(String baseModuleName, String moduleName) {
        return JsonParser2.normalizeName(baseModuleName, moduleName);
    }
}
