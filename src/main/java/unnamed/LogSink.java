package unnamed;

/**
 * Takes the output of a running lab command, one line (with its line break) at a time.
 */
public interface LogSink {
    void append(String text);
}
