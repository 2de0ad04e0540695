package unnamed;

/**
 * 会话回调。
 */
public interface SessionListener {
    /**
     * Every callback except onRelease gets the engine and the request it concerns.
     */
    void onPrepared(DataSource3 engine, LoadSpec source, boolean ready);
    void onStop(DataSource3 engine, LoadSpec source, boolean transient_);
    void onBufferChanged(DataSource3 engine, LoadSpec source, boolean buffering, int bufferedPercent);
    void onRelease();
    // The stream's format and the session that serves it changed.
    void onSessionChanged(Format format, SessionInfo info);
}
