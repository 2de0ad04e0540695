/*
 * Carries RTSP messages over one socket. open gives the output stream to an RtspMessageSender, and
 * it starts an RtspReader on the input stream in the TaskLoader, with a ReceiverCallback for its
 * results. send needs open to have run, since it posts to that sender. It joins the lines with
 * RtspText.SEPARATOR, encodes them in UTF-8 and posts the bytes to the sender's handler.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// RTSP message channel over a socket: sends through a sender, receives on a background loader
public final class RtspMessageChannel implements Closeable {

    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public final Owner listener;
    public final TaskLoader loader;
    public final Map callbacks;

    public Socket socket;
    public RtspMessageSender sender;
    public volatile boolean closed;

    public RtspMessageChannel(Owner owner) {
        listener = owner;
        loader = new TaskLoader("ExoPlayer:RtspMessageChannel:ReceiverLoader");
        callbacks = Collections.synchronizedMap(new HashMap<>());
    }

    public final void open(Socket socket) throws IOException {
        this.socket = socket;
        sender = new RtspMessageSender(this, socket.getOutputStream());
        RtspReader receiver = new RtspReader(this, socket.getInputStream());
        ReceiverCallback callback = new ReceiverCallback(this);
        loader.startLoading(receiver, callback, 0);
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        try {
            if (sender != null) {
                sender.close();
            }
            // The sender is closed first, then the receiving loader is released, and the socket is
            // closed last.
            loader.release(null);

            if (socket != null) {
                socket.close();
            }
        } finally {
            // closed is set in finally, so any later close returns at once even if this one threw.
            closed = true;
        }
    }

    // Joins the message and posts its bytes to the sender thread
    public final void send(RtspMessageLines message) {
        RtspMessageSender sender = this.sender;
        String separator = RtspText.SEPARATOR;
        byte[] messageBytes = new RtspRequestFormatter(separator).format(message).getBytes(CHARSET);
        sender.handler.post(new SendRunnable(28, sender, messageBytes, message));
    }
}
