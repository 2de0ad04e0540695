package unnamed;

/** Pairs a value with the expiry policy taken from its source. */
public final class CachedValue implements ValueHolder {

  public final vl2Source source;

  public final Object value;

  public ExpiryPolicy snapshot;

  public CachedValue(Object value, vl2Source source) {
    this.value = value;
    this.source = source;
    // The policy is read once here. Later changes to source.expiryPolicy are not seen unless
    // snapshot is reassigned.
    snapshot = source.expiryPolicy;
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
