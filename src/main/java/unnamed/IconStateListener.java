package unnamed;

// Told when an icon of a field changed (its image, description or click handling).
public interface IconStateListener {
    void onIconChanged();
}
