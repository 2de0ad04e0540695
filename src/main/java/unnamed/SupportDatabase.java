/*
 * Closeable database wrapper that exposes its name, its DatabaseHandle delegate and a write-ahead
 * logging switch.
 */
package unnamed;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    String getDatabaseName();

    DatabaseHandle getDelegate();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
