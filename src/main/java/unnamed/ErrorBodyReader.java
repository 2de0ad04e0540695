/*
 * Turns a failed HTTP response into a readable message. getErrorMessage checks the status code
 * and, for anything outside 2xx, joins the URL, the code and the body of the error stream. close
 * disconnects the wrapped connection.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorBodyReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorBodyReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Reads the error body line by line and ends each line with '\n', so a body with lines "a" and
     * "b" comes back as "a\nb\n". getErrorStream returns null when there is no error body, and
     * building the reader then throws NullPointerException, which getErrorMessage catches.
     */
    public static String readErrorStream(HttpURLConnection connection)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                connection.getErrorStream()));
        StringBuilder result = new StringBuilder();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                result.append(line).append('\n');
            }
        } finally {
            // The reader is closed even when reading fails, and any error from close is dropped so
            // it cannot hide the result or the first error.
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }

        return result.toString();
    }

    public final String getErrorMessage() {
        boolean success;
        try {
            // Integer division groups codes by hundreds: 204 / 100 is 2 and returns null, while
            // 404 / 100 is 4 and goes on to build the message.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException ex) {
            // An unreadable response code is treated as a failed request
            success = false;
        } catch (NullPointerException ex) {
            Logger.error("get error failed ", ex);
            return ex.getMessage();
        }
        if (success) {
            return null;
        }

        // getResponseCode is called again here. If it or reading the body throws, the exception's
        // message is returned instead, and that message may be null.
        try {
            return "Unable to fetch " + connection.getURL()
                    + ". Failed with "
                    + connection.getResponseCode()
                    + "\n"
                    + readErrorStream(connection);
        } catch (IOException | NullPointerException ex) {
            Logger.error("get error failed ", ex);
            return ex.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
