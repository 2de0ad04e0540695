package unnamed;

/** Pairs a value with the expiry policy taken from its source. */
public final class CachedValue extends ValueHolder {

  public final MediaSourceBase source;

  public final Object value;

  public ExpiryPolicy snapshot;

  public CachedValue(Object value, MediaSourceBase source) {
    this.value = value;
    this.source = source;
    // The policy is read once here. Later changes to source.timeline are not seen unless
    // snapshot is reassigned.
    snapshot = source.timeline;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final ExpiryPolicy getSnapshot() {
    return snapshot;
  }
}
