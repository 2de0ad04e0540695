package unnamed;

import android.net.Uri;

import java.util.Map;

/** A data source of an RTP stream, read packet by packet over a local port. */
public interface DataSource2 {
    long open(LoadSpec dataSpec);

    int read(byte[] buffer, int offset, int length);

    void close();

    Uri getUri();

    Map getResponseHeaders();

    void addTransferListener(SessionListener transferListener);

    /** The value of the Transport header that asks the server to send to this source. */
    String getTransport();

    /** The local port, or -1 before the source is open. */
    int getLocalPort();

    boolean isPacketBased();
}
