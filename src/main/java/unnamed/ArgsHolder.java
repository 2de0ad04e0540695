package unnamed;

import java.util.Objects;

/** The address a playback source was resolved from; it is valid when the address is not blank. */
public final class ArgsHolder {
    public final String url;

    public ArgsHolder(String url) {
        this.url = url;
    }

    public boolean isValid() {
        return url != null && !url.trim().isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArgsHolder && Objects.equals(url, ((ArgsHolder) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }

    @Override
    public String toString() {
        return String.valueOf(url);
    }
}
