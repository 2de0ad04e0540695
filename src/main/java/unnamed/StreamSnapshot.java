/*
 * Value snapshot of a stream's MessageType status, an optional StreamError and a timestamp, with
 * record-style equality, hash and string form.
 */
package unnamed;

import java.util.Objects;

public final class StreamSnapshot extends RecordBase {
    public final StreamError error;
    public final MessageType status;
    public final long timestamp;

    public StreamSnapshot(MessageType status, StreamError error, long timestamp) {
        this.status = status;
        this.error = error;
        this.timestamp = timestamp;
    }

    /**
     * 返回表示无效状态的快照。
     */
    public static StreamSnapshot invalid() {
        // Timestamp -1 with a null error marks the invalid snapshot.
        return new StreamSnapshot(MessageType.INVALID, null, -1L);
    }

    @Override
    public final boolean equals(Object other) {
        // status must be non-null here and in hashCode, while error may be null on either side.
        return (other instanceof StreamSnapshot)
            && timestamp == ((StreamSnapshot) other).timestamp
            && status.equals(((StreamSnapshot) other).status)
            && Objects.equals(error, ((StreamSnapshot) other).error);
    }

    @Override
    public final int hashCode() {
        // E.g. timestamp -1 gives Long.hashCode 0, so the invalid snapshot hashes to
        // INVALID.hashCode() * 31 plus 0 for its null error.
        int hash = Long.hashCode(timestamp) * 31;
        int withStatus = (status.hashCode() + hash) * 31;
        return Objects.hashCode(this.error) + withStatus;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[]{status, error, Long.valueOf(timestamp)};
        String[] names = ("c;f;i").length() == 0
            ? new String[0] : ("c;f;i").split(";");
        StringBuilder builder = new StringBuilder(StreamSnapshot.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
