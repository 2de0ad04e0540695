package unnamed;

/**
 * A source of media data; listeners hear of its transfers.
 */
public interface DataSource3 {

    void addTransferListener(SessionListener listener);
}
