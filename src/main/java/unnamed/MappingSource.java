package unnamed;

// Makes a new value from a key and one of its values (the values of a multimap, for example).
public interface MappingSource {
    Object transformEntry(Object key, Object value);
}
