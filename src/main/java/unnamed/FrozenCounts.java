/*
 * Immutable multiset whose size is the sum of all counts in its backing count map. The total is
 * computed once at construction, and the entry-set view is created on first request and then
 * reused.
 */
package unnamed;

/** An immutable multiset backed by a given count map. */
public final class FrozenCounts extends FrozenMultiset {

  public static final FrozenCounts EMPTY;

  public transient FrozenEntrySet entrySet;
  public final transient CountMap counts;
  public final transient int total;

  static {
    CountMap countMap = new CountMap();
    countMap.init(3);
    EMPTY = new FrozenCounts(countMap);
  }

  public FrozenCounts(CountMap countMap) {
    this.counts = countMap;
    long size = 0;
    for (int i = 0; i < countMap.size; i++) {
      Checks.checkElementIndex(i, countMap.size);
      // Counts are summed in a long so that many large counts cannot wrap before the final
      // narrowing to int.
      size += countMap.values[i];
    }
    total = AsfGuids.saturatedCast(size);
  }

  @Override
  public final int size() {
    return total;
  }

  @Override
  public final boolean isView() {
    throw null;
  }

  @Override
  public final ImmutableSet entries() {
    FrozenEntrySet entrySet = this.entrySet;
    if (entrySet == null) {
      // Created lazily without locking, so two threads may each build one; either result is
      // equivalent.
      entrySet = new FrozenEntrySet(this, 1);
      this.entrySet = entrySet;
    }
    return entrySet;
  }
}
