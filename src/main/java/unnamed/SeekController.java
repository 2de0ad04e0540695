package unnamed;

/**
 * Hands seeks to an engine: a position in ms, or -2 to skip ahead (the engine decides how far).
 */
public final class SeekController {
    public final Engine engine;

    public SeekController(Engine engine) {
        this.engine = engine;
    }

    public interface Engine {
        void seek(long positionMs);
    }
}
