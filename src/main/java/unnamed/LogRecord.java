/*
 * Plain mutable record of one log entry: process and thread ids, time in milliseconds, tag and
 * message.
 */
package unnamed;

public final class LogRecord {
    public int pid, tid;
    public long timestampMillis;
    public String tag, message;
}
