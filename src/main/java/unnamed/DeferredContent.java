/*
 * Defers rendering: it holds a builder, the items and assembly settings, and on each get() renders
 * and assembles the content.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the content from the stored items when {@link #get()} is invoked.
 */
public final class DeferredContent implements Supplier2 {

    public final ContentBuilder builder;
    public final List items;

    public final Config4 config;
    public final int limit;
    public final long timeout;

    public DeferredContent(ContentBuilder builder, List items, Config4 config, int limit, long timeout) {
        this.builder   = builder;
        this.items   = items;
        this.config    = config;
        this.limit = limit;
        this.timeout = timeout;
    }

    /**
     * Nothing is cached, so every call renders all items again into a new list. Items are rendered
     * in list order, and each must be an Item or the cast throws. The settings and the builder's
     * context then go to assemble.
     */
    @NonNull
    @Override
    public Object get() {
        List rendered = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            rendered.add(builder.renderItem((Item) items.get(i)));
        }

        final RenderContext context = builder.context;
        return ContentBuilder.assemble(config, rendered, limit, timeout, context);
    }
}
