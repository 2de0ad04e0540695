package unnamed;

/**
 * Receives the result a background load delivers on the main thread.
 */
public interface DataListener {

    void onDataLoaded(Object data);
}
