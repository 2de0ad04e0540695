package unnamed;

import java.util.Objects;

/** Where the video and the audio track values of a timing snapshot come from. */
public final class TrackState {
    public final CacheEntry video;
    public final CacheEntry audio;

    public TrackState(CacheEntry video, CacheEntry audio) {
        this.video = video;
        this.audio = audio;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackState && Objects.equals(((TrackState) obj).video, this.video) && Objects.equals(((TrackState) obj).audio, this.audio);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.video) * 31 + Objects.hashCode(this.audio);
    }
}
