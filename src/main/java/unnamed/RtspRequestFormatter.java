package unnamed;

import java.util.List;

/** Joins lines with a separator, as RTSP messages are written and their bodies read. */
public final class RtspRequestFormatter {
    public final String separator;

    public RtspRequestFormatter(String separator) {
        this.separator = separator;
    }

    public String join(List lines) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(lines.get(i));
        }
        return builder.toString();
    }

    public String format(RtspMessageLines message) {
        return join(message.lines);
    }
}
