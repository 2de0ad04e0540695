/*
 * Captures an EventConsumer and a list so the list can be handed to the consumer later, when run
 * is called.
 */
package unnamed;

import java.util.ArrayList;

public final class ConsumerRunnable implements Runnable {
    public final int mode;
    public final EventConsumer consumer;
    public final ArrayList items;

    public ConsumerRunnable(EventConsumer consumer, ArrayList items, int mode) {
        this.mode = mode;
        this.consumer = consumer;
        this.items = items;
    }

    @Override
    public final void run() {
        // Every mode, 0 or otherwise, ends in the same accept call with the stored list.
        switch (this.mode) {
            case 0:
                this.consumer.accept(this.items);
                return;
            default:
                this.consumer.accept(this.items);
        }
    }
}
