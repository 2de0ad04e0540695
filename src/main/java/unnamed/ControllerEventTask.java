/*
 * Runnable that performs one controller event chosen by an integer kind when run. Kind 0 handles a
 * disconnect: it removes the connection's id registrations under the controller's lock, updates
 * the tracking flag and may notify the playback service. Kinds 1 and 2 send a plain dispatch to
 * the connection. Every other kind sends a command built from a fixed code pair, and unknown kinds
 * fall back to the same command as kind 3.
 */
package unnamed;

import com.tornerix.android.tv.service.PlaybackService;
import com.github.catvod.crawler.SpiderDebug;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class ControllerEventTask implements Runnable {

    /**
     * Selects the branch in run; values above 8 behave like kind 3.
     */
    public final int kind;

    public final PlaybackController2 controller;
    public final Callback6 connection;

    public ControllerEventTask(PlaybackController2 playbackController, Callback6 callback, int kind) {
        this.kind = kind;
        controller = playbackController;
        connection = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Disconnect cleanup is skipped once the controller is released.
                if (!controller.isReleased()) {
                    ControllerKey key = connection.key;
                    // Locking the controller keeps the multimap, its totalSize counter and
                    // controllersById consistent while ids are removed.
                    synchronized (controller) {
                        // Drop every id registered for this controller and unlink it from each of them.
                        KeyMultimap multimap = controller.idsByController;
                        Collection removed = (Collection) multimap.map.remove(key);
                        Set ids;
                        if (removed == null) {
                            ids = Collections.EMPTY_SET;
                        } else {
                            // The removed ids are copied before clearing the stored collection, so
                            // the loop below still sees them; totalSize drops by the number
                            // removed, e.g. 3 ids take it from 10 to 7.
                            CompactSet copy = CompactSet.create(multimap.capacity);
                            copy.addAll(removed);
                            multimap.totalSize -= removed.size();
                            removed.clear();
                            ids = Collections.unmodifiableSet(copy);
                        }
                        for (String id : (Set<String>) ids) {
                            controller.controllersById.remove(id, connection);
                        }
                    }
                    // While tracking, an ignored connection ends the task here with no log or
                    // service call; a tracked one switches tracking off.
                    if (controller.tracking) {
                        if (PlaybackController2.isIgnored(connection)) {
                            return;
                        }
                        if (controller.isTracked(connection)) {
                            controller.tracking = false;
                        }
                    }
                    PlaybackService service = (PlaybackService) controller.listener;
                    if (SpiderDebug.isEnabled()) {
                        SpiderDebug.log("playback-lifecycle", "service controller disconnected package=%s %s",
                                connection.info.identity.packageName, service.describeState());
                    }
                    // The service is notified only when the disconnecting controller belongs to a
                    // package other than the service's own.
                    if (!connection.info.identity.packageName.equals(service.getPackageName())) {
                        service.onControllerDisconnected();
                    }
                }
                break;
            case 1:
                controller.dispatcher.send(connection, Integer.MIN_VALUE);
                break;
            case 2:
                controller.dispatcher.send(connection, Integer.MIN_VALUE);
                break;
            case 3:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 1, CommandFactory.create(new Logger4(10)));
                break;
            case 4:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 9, CommandFactory.create(new Logger4(14)));
                break;
            case 5:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 7, CommandFactory.create(new Logger4(12)));
                break;
            case 6:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 12, CommandFactory.create(new Logger4(13)));
                break;
            case 7:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 11, CommandFactory.create(new Logger4(11)));
                break;
            case 8:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 3, CommandFactory.create(new Logger4(15)));
                break;
            default:
                controller.dispatcher.sendCommand(connection, Integer.MIN_VALUE, 1, CommandFactory.create(new Logger4(10)));
                break;
        }
    }
}
