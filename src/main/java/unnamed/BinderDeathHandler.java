/*
 * Runs one of two cleanups for a binder on the presenter held by the given CommandFactory, chosen
 * by kind. Both look up the Callback6 registered for the binder and do nothing when none is found.
 * Kind 0 flushes the presenter before the lookup and then removes the controller, while any other
 * kind detaches it instead.
 */
package unnamed;

import android.os.IBinder;

public final class BinderDeathHandler implements Runnable {
    public final int kind;
    public final CommandFactory service;
    public final IBinder binder;

    public BinderDeathHandler(CommandFactory commandFactory, IBinder iBinder, int i) {
        this.kind = i;
        this.service = commandFactory;
        this.binder = iBinder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        IBinder iBinder = this.binder;
        CommandFactory commandFactory = this.service;
        // Only 0 is a distinct case; every other value, negative ones included, takes the detach
        // path.
        switch (i) {
            case 0: {
                DataPresenter dataPresenter = commandFactory.presenter;
                dataPresenter.flush();
                Callback6 controller = dataPresenter.lookup(iBinder);
                if (controller != null) {
                    dataPresenter.remove(controller);
                }
                return;
            }
            default: {
                DataPresenter dataPresenter = commandFactory.presenter;
                Callback6 controller = dataPresenter.lookup(iBinder);
                if (controller != null) {
                    dataPresenter.detach(controller);
                }
                return;
            }
        }
    }
}
