/*
 * Builds the coroutine dispatcher for the Android main thread once, at class load, and stores it
 * in a. A factory is taken from a fixed one-element list, and a HandlerDispatcher is made from a
 * handler on the main looper. When no factory or no main looper is found, ht3.l is called with an
 * explanatory message and a is left null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public abstract class MainDispatcherLoader {

    public static final HandlerDispatcher a;

    static {
        int i = VersionInfo.value;
        AndroidDispatcherFactory factory = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator it = SequencesKt.toList(SequencesKt.asSequence(iterator)).iterator();
        // Only the first factory is kept; any further entries are merely walked past.
        if (it.hasNext()) {
            Object objNext = it.next();
            if (it.hasNext()) {
                ((AndroidDispatcherFactory) objNext).getClass();
                do {
                    ((AndroidDispatcherFactory) it.next()).getClass();
                } while (it.hasNext());
            }
            factory = (AndroidDispatcherFactory) objNext;
        }
        HandlerDispatcher dispatcher = null;
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // The true argument asks asHandler for an asynchronous handler, so posted work is
                // not held back by synchronization barriers.
                dispatcher = HandlerDispatcherKt.from(HandlerDispatcherKt.asHandler(mainLooper, true));
            } else {
                ht3.l("The main looper is not available");
            }
        } else {
            ht3.l("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        a = dispatcher;
    }
}
