package unnamed;

/**
 * 异常回调。
 */
public interface ErrorListener {
    /**
     * 发生异常时调用。
     *
     * @param event 异常对象
     */
    void onError(Throwable event);
}
