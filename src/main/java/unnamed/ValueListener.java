package unnamed;

/**
 * Callbacks keyed by an index; offset changes also carry a float.
 */
public interface ValueListener {
    void onIndexChanged(int index);

    void onIndexReset(int index);

    void onOffsetChanged(int index, float offset);

    // The held value changed; the old value comes along.
    void onValueChanged(int value, Object oldValue);
}
