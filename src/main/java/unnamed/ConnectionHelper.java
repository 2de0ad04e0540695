package unnamed;

import okhttp3.OkHttpClient;

/**
 * The pooled connections of the shared HTTP clients.
 */
public final class ConnectionHelper {
    private ConnectionHelper() {
    }

    // Closes the idle pooled connections of both shared clients, e.g. once a search across many
    // sites has ended; calls still running keep theirs.
    public static void close() {
        for (OkHttpClient client : new OkHttpClient[]{HttpClients.shared.primaryClient, HttpClients.shared.secondaryClient}) {
            if (client != null) {
                client.connectionPool().evictAll();
            }
        }
    }
}
