package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The coroutine exception handlers the platform registers as services, loaded once; uncaught
 * coroutine exceptions go to each of them (MediaUtils.handleCoroutineException).
 */
public final class HandlerRegistry {
    public static final List<CoroutineExceptionHandler> handlers = load();

    private HandlerRegistry() {
    }

    private static List<CoroutineExceptionHandler> load() {
        List<CoroutineExceptionHandler> list = new ArrayList<>();
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            list.add(handler);
        }
        return Collections.unmodifiableList(list);
    }
}
