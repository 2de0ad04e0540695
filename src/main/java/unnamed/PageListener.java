package unnamed;

import java.util.Map;

/**
 * Hears what a web-home page does while it loads: its requests, log lines, errors, and when it
 * starts, finishes or fails.
 */
public interface PageListener {
    void onRequest(String method, String url, Map<String, String> headers, boolean mainFrame);

    void log(String tag, String text, boolean important);

    void logError(String text);

    void onReady();

    void onFailed();

    void notifyPageFinished();
}
