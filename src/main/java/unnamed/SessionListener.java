package unnamed;

/**
 * 会话回调。
 */
public interface SessionListener {
    /**
     * Every callback except onRelease gets the engine and the request it concerns.
     */
    void onPrepared(Engine engine, HttpRequest source, boolean ready);
    void onStop(Engine engine, HttpRequest source, boolean transient_);
    void onBufferChanged(Engine engine, HttpRequest source, boolean buffering, int bufferedPercent);
    void onRelease();
}
