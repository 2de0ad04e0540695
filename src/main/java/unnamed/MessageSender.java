package unnamed;

import android.os.Message;

/**
 * A message obtained from a MainThreadPoster for its handler; the caller sends message, then
 * recycles the sender, which drops it.
 */
public final class MessageSender {
    public Message message;

    public MessageSender(Message message) {
        this.message = message;
    }

    public void recycle() {
        message = null;
    }
}
