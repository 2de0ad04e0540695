/*
 * Creates a DataLoader chosen by the integer type fixed at construction, with each loader bound to
 * the stored Context. Types 0 to 5 build their loaders from the context alone. Type 6 and every
 * other value first ask the supplied DataPresenter for an Integer-keyed inner loader and wrap it.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.InputStream;

public final class ContentLoaderFactory implements xz2 {

    public final Context context;

    public final int type;

    public ContentLoaderFactory(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final DataLoader a(DataPresenter presenter) {
        // Only case 6 and the default read presenter; any type outside 0 to 6, negative values
        // included, falls to the InputStream branch.
        switch (this.type) {
            case 0:
                return new DelegatingLoader(this.context, this);
            case 1:
                return new DelegatingLoader(this.context, this);
            case 2:
                return new DelegatingLoader(this.context, this);
            case 3:
                return new ContextLoader(this.context, 0);
            case 4:
                return new ContextLoader(this.context, 1);
            case 5:
                return new ContextLoader(this.context, 2);
            case 6:
                DataLoader assetLoader = presenter.build(Integer.class, AssetFileDescriptor.class);
                return new DelegatingLoader(this.context, assetLoader);
            default:
                DataLoader streamLoader = presenter.build(Integer.class, InputStream.class);
                return new DelegatingLoader(this.context, streamLoader);
        }
    }
}
