package unnamed;

/** Combines {@link BaseListener} and {@link ChangeListener3}. */
public interface CompositeListener extends BaseListener, ChangeListener3 {}
