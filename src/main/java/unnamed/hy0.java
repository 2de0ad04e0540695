/*
 * Hands each coroutine task given to dispatch, with its context, unchanged to l, so every subclass
 * decides where the task runs.
 */
package unnamed;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A closeable coroutine dispatcher; subclasses run tasks in l.
 */
public abstract class hy0 extends CoroutineDispatcher implements Closeable {

    public abstract void l(CoroutineContext context, Runnable block);

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        l(context, block);
    }

    /**
     * Redeclared abstract, so every concrete subclass must implement it.
     */
    @Override
    public abstract void close();
}
