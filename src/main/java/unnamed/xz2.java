package unnamed;

/**
 * Makes a DataLoader; the registry builds the loaders it needs to hand on to.
 */
public interface xz2 {
    DataLoader a(DataPresenter presenter);
}
