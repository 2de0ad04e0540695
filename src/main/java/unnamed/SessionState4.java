/*
 * Holds a ready flag, a TaskQueue built with 0 and an untyped HashMap of tasks.
 */
package unnamed;

import java.util.HashMap;

public final class SessionState4
{
    public boolean ready = false;
    public final TaskQueue queue;

    public final HashMap tasks;

    public SessionState4() {
        this.queue = new TaskQueue(0);
        this.tasks = new HashMap();
    }
}
