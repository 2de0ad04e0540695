package unnamed;

/**
 * Maps a map entry's value, knowing its key; transform hands the entry to map.
 */
public interface ValueMapper2 {

    default Object map(Object key, Object value) {
        return value;
    }

    default Object transform(Object key, Object value) {
        return map(key, value);
    }
}
