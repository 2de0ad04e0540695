package unnamed;

/**
 * The VOD config in use, under the names the screens reach it by.
 */
public final class AppState {
    public static final HistoryRepository instance = new HistoryRepository();
    public static final HistoryRepository INSTANCE = instance;
    public static final HistoryRepository repository = instance;

    private AppState() {
    }
}
