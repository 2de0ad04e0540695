package unnamed;

import java.util.List;

/** An RTSP message as its lines: start line, headers, an empty line and the body. */
public final class RtspMessageLines {
    public final List<String> lines;

    public RtspMessageLines(List<String> lines) {
        this.lines = lines;
    }
}
