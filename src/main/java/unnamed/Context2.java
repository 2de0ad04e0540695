package unnamed;

import java.util.ArrayList;

/**
 * The lifecycle of a host: its current state and the observers told about each event. An observer
 * added late is first brought up to the current state.
 */
public final class Context2 {
    // States, lowest first.
    public static final int DESTROYED = 0;
    public static final int INITIALIZED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    public final LifecycleHost owner;
    public final ArrayList<LifecycleStateObserver> observers = new ArrayList<>();
    public int state = INITIALIZED;

    public Context2(LifecycleHost owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleStateObserver observer) {
        if (this.observers.contains(observer)) {
            return;
        }
        this.observers.add(observer);
        if (this.state >= CREATED) {
            observer.onStateChanged(this.owner, LifecycleEvent.ON_CREATE);
        }
        if (this.state >= STARTED) {
            observer.onStateChanged(this.owner, LifecycleEvent.ON_START);
        }
        if (this.state >= RESUMED) {
            observer.onStateChanged(this.owner, LifecycleEvent.ON_RESUME);
        }
    }

    public void removeObserver(LifecycleStateObserver observer) {
        this.observers.remove(observer);
    }

    // Moves to the state the event leads to and tells every observer.
    public void handleEvent(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                this.state = CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                this.state = STARTED;
                break;
            case ON_RESUME:
                this.state = RESUMED;
                break;
            case ON_DESTROY:
                this.state = DESTROYED;
                break;
            default:
                break;
        }
        for (LifecycleStateObserver observer : new ArrayList<>(this.observers)) {
            observer.onStateChanged(this.owner, event);
        }
    }

    public void dispatch(LifecycleEvent event) {
        handleEvent(event);
    }
}
