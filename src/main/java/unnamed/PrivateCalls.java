package unnamed;

import android.util.Log;

import androidx.media3.ui.DefaultTimeBar;

import org.eclipse.jgit.events.RefsChangedEvent;
import org.eclipse.jgit.internal.storage.file.FileReftableDatabase;
import org.eclipse.jgit.internal.storage.file.FileRepository;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.protocol.sync.SendingUnsubscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Steps that libraries keep private but the app posts as tasks of its own: a reftable database
 * telling its repository that the refs changed (JGit), a time bar ending a scrub (media3), and an
 * unsubscribe ending its subscription with the server's response (jUPnP).
 */
public final class PrivateCalls {

    public static void fireRefsChanged(FileReftableDatabase database) {
        try {
            Field field = FileReftableDatabase.class.getDeclaredField("fileRepository");
            field.setAccessible(true);
            ((FileRepository) field.get(database)).fireEvent(new RefsChangedEvent());
        } catch (ReflectiveOperationException e) {
            Log.w("PrivateCalls", "refs changed not reported", e);
        }
    }

    public static void stopScrubbing(DefaultTimeBar timeBar, boolean canceled) {
        try {
            Method method = DefaultTimeBar.class.getDeclaredMethod("stopScrubbing", boolean.class);
            method.setAccessible(true);
            method.invoke(timeBar, canceled);
        } catch (ReflectiveOperationException e) {
            Log.w("PrivateCalls", "scrub not stopped", e);
        }
    }

    public static void onUnsubscribe(SendingUnsubscribe unsubscribe, StreamResponseMessage response) {
        try {
            Method method = SendingUnsubscribe.class.getDeclaredMethod("onUnsubscribe", StreamResponseMessage.class);
            method.setAccessible(true);
            method.invoke(unsubscribe, response);
        } catch (ReflectiveOperationException e) {
            Log.w("PrivateCalls", "unsubscribe not ended", e);
        }
    }
}
