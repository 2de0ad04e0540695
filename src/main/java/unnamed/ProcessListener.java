package unnamed;

/**
 * Told of each output line of a lab process and of its exit code.
 */
public interface ProcessListener {
    void onExit(int exitCode);

    void onOutput(String line);
}
