/*
 * Model loader factory whose type picks both the helper built in the constructor and the loader
 * made from it: type 1 pairs an AppHolder with a UrlModelLoader, and type 0 pairs a LoaderOptions
 * with an OptionsModelLoader.
 */
package unnamed;

public final class MediaSourceFactoryAdapter implements ModelLoaderFactory {
    public final Object factory;
    public final int type;

    public MediaSourceFactoryAdapter(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.factory = new AppHolder(27);
                return;
            default:
                this.factory = new LoaderOptions(11);
                return;
        }
    }

    @Override
    public final DataLoader createLoader(DataPresenter multiFactory) {
        int i = this.type;
        Object obj = this.factory;
        switch (i) {
            case 0:
                return new OptionsModelLoader((LoaderOptions) obj, 1);
            default:
                return new UrlModelLoader((AppHolder) obj);
        }
    }
}
