/*
 * Abstract base for read-only maps. Subclasses supply get, size and the three view factories,
 * while this class makes clear, put, putAll and remove throw UnsupportedOperationException. It
 * builds the entry, key and value views on first use and caches them in transient fields.
 * containsKey and getOrDefault go through get and treat a null result as absent. copyOf returns an
 * existing non-sorted ImmutableMap as it is and otherwise copies the entries through
 * ImmutableMapBuilder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

/**
 * 不可变映射的抽象基类：所有修改操作均抛出 {@link UnsupportedOperationException}，
 * 键集、条目集和值集合在首次访问时创建并缓存。
 */
public abstract class ImmutableMap implements Map, Serializable {

  /**
   * Cached views, filled on first access by entrySet or hashCode, by keySet, and by getValues.
   * Being transient, they are not serialized and are rebuilt when next used.
   */
  public transient ImmutableSet entries;
  public transient ImmutableSet keys;
  public transient ImmutableCollection values;

  /**
   * 根据指定映射创建一个 {@code ImmutableMap}。
   * <p>
   * 若该映射已是 {@code ImmutableMap} 且不是 {@link SortedMap}，则直接返回它。
   */
  public static ImmutableMap copyOf(Map map) {
    // A sorted map is copied even when it is already an ImmutableMap, so only non-sorted instances
    // are returned unchanged.
    if ((map instanceof ImmutableMap) && !(map instanceof SortedMap)) {
      ImmutableMap kvMap = (ImmutableMap) map;
      return kvMap;
    }
    Collection entries = map.entrySet();
    // The entry count is used as the capacity hint; 4 is used only if entrySet returns null.
    ImmutableMapBuilder builder = new ImmutableMapBuilder((entries != null ? entries.size() : 4));
    builder.putAllEntries(entries);
    return builder.build(true);
  }

  /**
   * 该类不支持该调用。
   *
   * @throws UnsupportedOperationException 总是抛出
   */
  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  /**
   * Presence is derived from get, so a key whose lookup yields null counts as absent.
   */
  @Override
  public final boolean containsKey(Object key) {
    return get(key) != null;
  }

  @Override
  public final boolean containsValue(Object value) {
    // Checked against the cached values view, which is built on first use.
    return getValues().contains(value);
  }

  /**
   * 返回该映射中包含的键的不可变集视图，首次访问时创建并缓存。
   */
  @Override
  public final ImmutableSet keySet() {
    ImmutableSet result = keys;
    // The field is read once into a local. The first call creates the view, stores it and returns
    // it; later calls return the cached instance.
    return (result == null) ? (keys = createKeySet()) : result;
  }

  @Override
  public final Set entrySet() {
    ImmutableSet result = entries;
    return (result == null) ? (entries = createEntrySet()) : result;
  }

  @Override
  public final boolean equals(Object object) {
    return ConfigManager.equalsMap(this, object);
  }

  public ImmutableCollection getValues() {
    ImmutableCollection result = values;
    return (result == null) ? (values = createValuesView()) : result;
  }

  /**
   * @return 键对应的值；若没有映射，则返回 {@code defaultValue}。
   */
  @Override
  public final Object getOrDefault(Object key, Object defaultValue) {
    // A null from get cannot be told apart from a missing key, so defaultValue is returned in both
    // cases.
    Object result = get(key);
    return (result != null) ? result : defaultValue;
  }

  @Override
  public final int hashCode() {
    ImmutableSet result = entries;
    // Shares the entries cache with entrySet, so hashing also creates the entry view if it is not
    // yet built.
    return HashUtils.hashEntries((result == null) ? (entries = createEntrySet()) : result);
  }

  /**
   * 如果此映射为空（不执行映射），则返回 True。
   */
  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  /**
   * {@code ImmutableMap} 不支持该调用。
   *
   * @throws UnsupportedOperationException 总是抛出
   */
  @Override
  public final Object put(Object k, Object v) {
    throw new UnsupportedOperationException();
  }

  /**
   * {@code ImmutableMap} 不支持该调用。
   *
   * @throws UnsupportedOperationException 总是抛出
   */
  @Override
  public final void putAll(Map m) {
    throw new UnsupportedOperationException();
  }

  /**
   * {@code ImmutableMap} 不支持该调用。
   *
   * @throws UnsupportedOperationException 总是抛出
   */
  @Override
  public final Object remove(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final String toString() {
    var size = this.size();
    PlaybackSupport.requireNonNegativeCount(size, "size");

    // Sizes the builder at 8 chars per entry, computed in long and capped at 1<<30 so the int cast
    // cannot overflow. For example, 3 entries give 24, and 200,000,000 entries give 1,600,000,000,
    // capped to 1,073,741,824.
    var capacity =
        (int) Math.min(size * 8L, 1 << 30); // 以 long 计算，size * 8 不会发生溢出
    StringBuilder result = new StringBuilder(capacity);
    result.append('{');

    var first = true;
    // Entries appear in entry-set order separated by ", ", so entries a→1 and b→2 print as {a=1,
    // b=2}.
    for (Entry entry : (Set<Entry>) entrySet()) {
      if (!first) {
        result.append(", ");
      }
      result.append(entry.getKey()).append('=').append(entry.getValue());
      first = false;
    }
    return result.append('}').toString();
  }

  /**
   * 返回此映射中包含的值的不可变集合，首次访问时创建并缓存。
   */
  @Override
  public Collection values() {
    return getValues();
  }

  /**
   * 返回该映射中条目的不可变集视图。
   */
  public abstract ImmutableEntrySet createEntrySet();

  /**
   * 返回该映射中包含的键的不可变集视图。
   */
  public abstract ImmutableKeySet createKeySet();

  /**
   * 返回该映射中包含的值的不可变集合视图。
   */
  public abstract ImmutableCollection createValuesView();

  /**
   * Must return null for absent keys, because containsKey and getOrDefault rely on it.
   */
  @Override
  public abstract Object get(Object key);

}
