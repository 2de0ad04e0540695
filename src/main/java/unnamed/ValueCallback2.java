/*
 * Single-method callback receiving an int argument and an object.
 */
package unnamed;

public interface ValueCallback2 {
    void dispatch(int argument, Object obj);
}
