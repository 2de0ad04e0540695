package unnamed;

/**
 * Makes a DataLoader; the registry builds the loaders it needs to hand on to.
 */
public interface ModelLoaderFactory {
    DataLoader createLoader(DataPresenter multiFactory);
}
