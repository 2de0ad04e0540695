/*
 * Callback that receives one result together with a continuation object.
 */
package unnamed;

public interface ResultCollector {

    void onResult(Object result, ResultContinuation callbackInfo);

}
