/*
 * Immutable value object holding thirteen CacheEntry fields of player state, from playback state
 * and positions to video size, mute flag, audio session and error code. createInitial gives the
 * starting snapshot. equals, hashCode and toString all cover the fields in declaration order, so a
 * new field must be added to each of them and to the label string.
 */
package unnamed;

public final class PlayerStateSnapshot extends BaseCacheEntry {

    public final CacheEntry playbackState;
    public final CacheEntry positionMs;
    public final CacheEntry durationMs;
    public final CacheEntry bufferedMs;
    public final CacheEntry speed;
    public final CacheEntry bufferedPercent;
    public final CacheEntry volume;
    public final CacheEntry repeatMode;
    public final CacheEntry videoWidth;
    public final CacheEntry videoHeight;
    public final CacheEntry isMuted;
    public final CacheEntry audioSessionId;
    public final CacheEntry errorCode;

    public PlayerStateSnapshot(CacheEntry playbackState, CacheEntry positionMs, CacheEntry durationMs, CacheEntry bufferedMs, CacheEntry speed, CacheEntry bufferedPercent, CacheEntry volume, CacheEntry repeatMode, CacheEntry videoWidth, CacheEntry videoHeight, CacheEntry isMuted, CacheEntry audioSessionId, CacheEntry errorCode) {
        this.playbackState = playbackState;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.speed = speed;
        this.bufferedPercent = bufferedPercent;
        this.volume = volume;
        this.repeatMode = repeatMode;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.isMuted = isMuted;
        this.audioSessionId = audioSessionId;
        this.errorCode = errorCode;
    }

    /**
     * Starts in PlayerState.UNKNOWN with long zeros everywhere, except three fields: speed is a
     * float 0.0, volume an int 0 and isMuted false.
     */
    public static PlayerStateSnapshot createInitial() {
        return new PlayerStateSnapshot(CacheEntry.of(PlayerState.UNKNOWN), CacheEntry.of(0L), CacheEntry.of(0L), CacheEntry.of(0L), CacheEntry.of(0.0f), CacheEntry.of(0L), CacheEntry.of(0), CacheEntry.of(0L), CacheEntry.of(0L), CacheEntry.of(0L), CacheEntry.of(Boolean.FALSE), CacheEntry.of(0L), CacheEntry.of(0L));
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or any other type gives false. Otherwise every field must match, checked in
        // declaration order and stopping at the first difference.
        if (obj instanceof PlayerStateSnapshot) {
            PlayerStateSnapshot playerStateSnapshot = (PlayerStateSnapshot) obj;
            if (this.playbackState.equals(playerStateSnapshot.playbackState) && this.positionMs.equals(playerStateSnapshot.positionMs) && this.durationMs.equals(playerStateSnapshot.durationMs) && this.bufferedMs.equals(playerStateSnapshot.bufferedMs) && this.speed.equals(playerStateSnapshot.speed) && this.bufferedPercent.equals(playerStateSnapshot.bufferedPercent) && this.volume.equals(playerStateSnapshot.volume) && this.repeatMode.equals(playerStateSnapshot.repeatMode) && this.videoWidth.equals(playerStateSnapshot.videoWidth) && this.videoHeight.equals(playerStateSnapshot.videoHeight) && this.isMuted.equals(playerStateSnapshot.isMuted) && this.audioSessionId.equals(playerStateSnapshot.audioSessionId) && this.errorCode.equals(playerStateSnapshot.errorCode)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from playbackState's hash times 31 and passes the result through combineHash with
        // factor 31 for each field from positionMs to audioSessionId. errorCode's hash is then
        // added without another combine step.
        return this.errorCode.hashCode() + combineHash(this.audioSessionId, combineHash(this.isMuted, combineHash(this.videoHeight, combineHash(this.videoWidth, combineHash(this.repeatMode, combineHash(this.volume, combineHash(this.bufferedPercent, combineHash(this.speed, combineHash(this.bufferedMs, combineHash(this.durationMs, combineHash(this.positionMs, this.playbackState.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String[] split;
        Object[] objArr = {this.playbackState, this.positionMs, this.durationMs, this.bufferedMs, this.speed, this.bufferedPercent, this.volume, this.repeatMode, this.videoWidth, this.videoHeight, this.isMuted, this.audioSessionId, this.errorCode};
        // Labels come from this semicolon list and pair with objArr by index, so both must stay
        // thirteen long. A longer label list would index past the end of objArr.
        if ("c;f;i;k;l;m;n;o;p;q;r;s;t".length() == 0) {
            split = new String[0];
        } else {
            split = "c;f;i;k;l;m;n;o;p;q;r;s;t".split(";");
        }
        StringBuilder sb = new StringBuilder(PlayerStateSnapshot.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            // The separator is left off after the last pair, giving e.g.
            // PlayerStateSnapshot[c=..., f=..., t=...].
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
