package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads RTSP messages from the channel's socket until it is canceled. Each message (start line,
 * headers, empty line and a body of Content-Length bytes) goes to the channel's owner on the main
 * thread. Interleaved binary data ('$', channel, 16-bit length, data) is skipped.
 */
public final class RtspReader implements LoadableTask {
    public final RtspMessageChannel channel;
    public final DataInputStream input;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean canceled;

    public RtspReader(RtspMessageChannel channel, InputStream input) {
        this.channel = channel;
        this.input = new DataInputStream(input);
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public void load() throws IOException {
        while (!canceled) {
            int first = input.read();
            if (first == -1) {
                return;
            }
            if (first == '$') {
                input.readUnsignedByte();
                input.skipBytes(input.readUnsignedShort());
                continue;
            }
            List<String> lines = new ArrayList<>();
            String line = (char) first + readLine();
            int contentLength = 0;
            while (!line.isEmpty()) {
                lines.add(line);
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-length:")) {
                    contentLength = Integer.parseInt(line.substring(15).trim());
                }
                line = readLine();
            }
            lines.add("");
            if (contentLength > 0) {
                byte[] body = new byte[contentLength];
                input.readFully(body);
                lines.add(new String(body, StandardCharsets.UTF_8));
            }
            handler.post(new DeferredAction2(channel.listener, ArrayHelper.copyOf(lines), 10));
        }
    }

    // Reads up to CRLF, which is dropped.
    private String readLine() throws IOException {
        StringBuilder builder = new StringBuilder();
        int c;
        while ((c = input.read()) != -1 && c != '\n') {
            if (c != '\r') {
                builder.append((char) c);
            }
        }
        return builder.toString();
    }
}
