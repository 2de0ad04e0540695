package unnamed;

import java.util.UUID;

/**
 * The identity of one playback session. Work started for a session checks that its session is
 * still the current one; the empty session (no id) matches nothing.
 */
public final class Session extends ClientIdentity {
    public final String id;
    // The player engine the session plays on; sessions are made for the Exo engine.
    public Config3 config = Config3.EXO;

    public Session(String id) {
        this.id = id == null ? "" : id;
    }

    public static Session empty() {
        return new Session("");
    }

    public static Session createDefault() {
        return empty();
    }

    // A new session that no earlier work holds.
    public static Session create() {
        return new Session(UUID.randomUUID().toString());
    }

    public boolean isValid() {
        return !this.id.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Session && this.id.equals(((Session) o).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "Session(id=" + this.id + ")";
    }
}
