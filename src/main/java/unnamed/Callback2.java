/*
 * Callback that receives either a result object on success or a throwable on failure.
 */
package unnamed;

public interface Callback2 {
    void onSuccess(Object obj);

    void onError(Throwable th);
}
