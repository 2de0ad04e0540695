package unnamed;

import java.util.function.Consumer;

/**
 * Where a process's output lines go: each line is handed to consumer on the thread that posts it.
 */
public final class LineSink {
    public final Consumer<String> consumer;

    public LineSink(Consumer<String> consumer) {
        this.consumer = consumer;
    }
}
