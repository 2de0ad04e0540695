package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class MainDispatcherLoader {

    public static final bl1 a;

    static {
        int i = VersionInfo.value;
        e7 factory = null;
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
            // Any failure building the candidate list is rethrown as ServiceConfigurationError.
            iterator = Arrays.asList(new e7[]{new e7()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator it = SequencesKt.toList(SequencesKt.asSequence(iterator)).iterator();
        // Only the first candidate is kept. Further candidates are just dereferenced.
        if (it.hasNext()) {
            Object objNext = it.next();
            if (it.hasNext()) {
                ((e7) objNext).getClass();
                do {
                    ((e7) it.next()).getClass();
                } while (it.hasNext());
            }
            factory = (e7) objNext;
        }
        bl1 dispatcher = null;
        // a stays null if there is no candidate or no main looper. In those cases ht3.l gets the
        // message instead.
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new bl1(cl1.a(mainLooper), false);
            } else {
                ht3.l("The main looper is not available");
            }
        } else {
            ht3.l("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        a = dispatcher;
    }
}
