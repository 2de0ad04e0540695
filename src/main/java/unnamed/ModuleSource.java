package unnamed;

/**
 * Where JS spider modules come from: the text at the module's address (web, file or assets).
 */
public final class ModuleSource {
    public static final ModuleSource INSTANCE = new ModuleSource();

    private ModuleSource() {
    }

    // The module's source text; a module that cannot be read fails the import.
    public String fetch(String moduleName) {
        try {
            return HttpClients.getString(UrlHelper.convert(moduleName));
        } catch (Exception e) {
            throw new IllegalStateException("module " + moduleName + ": " + e.getMessage(), e);
        }
    }
}
