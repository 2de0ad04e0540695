package unnamed;

import java.util.Objects;

/** Keys a profile row: the media and the kind of endpoint it played from. */
public final class ProfileKey {
    public final MediaSpec media;
    public final AddressScope endpoint;

    public ProfileKey(MediaSpec media, AddressScope endpoint) {
        this.media = media;
        this.endpoint = endpoint;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProfileKey)) return false;
        ProfileKey o = (ProfileKey) obj;
        return Objects.equals(media, o.media) && endpoint == o.endpoint;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(media) * 31 + Objects.hashCode(endpoint);
    }
}
