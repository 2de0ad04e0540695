/*
 * Immutable snapshot of seventeen player settings: ten booleans and seven typed values. The
 * constructor replaces each null typed argument with a default, either an UNKNOWN constant or an
 * empty DecoderConfig. Because of that, equals, hashCode and toString call methods on every field
 * without null checks, and all three cover all seventeen fields.
 */
package unnamed;

public final class SettingsState extends BaseCacheEntry {

    public final boolean autoPlay;
    public final boolean loop;
    public final boolean shuffle;
    public final boolean subtitles;
    public final SourceType sourceType;
    public final boolean danmaku;
    public final DecoderConfig decoder;
    public final boolean fullscreen;
    public final RendererType renderer;
    public final boolean muted;
    public final ScaleMode scaleMode;
    public final boolean rotation;
    public final TrackMode audioTrack;
    public final boolean keepScreenOn;
    public final TrackMode videoTrack;
    public final boolean pip;
    public final PlayerType playerType;

    public SettingsState(boolean autoPlay, boolean loop, boolean shuffle, boolean subtitles, SourceType sourceType, boolean danmaku, DecoderConfig decoder, boolean fullscreen, RendererType renderer, boolean muted, ScaleMode scaleMode, boolean rotation, TrackMode audioTrack, boolean keepScreenOn, TrackMode videoTrack, boolean pip, PlayerType playerType) {
        // After these checks no reference field is null, so callers may pass null to get the
        // unknown or empty default.
        if (sourceType == null) {
            sourceType = SourceType.UNKNOWN;
        }
        if (decoder == null) {
            decoder = DecoderConfig.empty();
        }
        if (renderer == null) {
            renderer = RendererType.UNKNOWN;
        }
        if (scaleMode == null) {
            scaleMode = ScaleMode.UNKNOWN;
        }
        if (audioTrack == null) {
            audioTrack = TrackMode.UNKNOWN;
        }
        if (videoTrack == null) {
            videoTrack = TrackMode.UNKNOWN;
        }
        if (playerType == null) {
            playerType = PlayerType.UNKNOWN;
        }
        this.autoPlay = autoPlay;
        this.loop = loop;
        this.shuffle = shuffle;
        this.subtitles = subtitles;
        this.sourceType = sourceType;
        this.danmaku = danmaku;
        this.decoder = decoder;
        this.fullscreen = fullscreen;
        this.renderer = renderer;
        this.muted = muted;
        this.scaleMode = scaleMode;
        this.rotation = rotation;
        this.audioTrack = audioTrack;
        this.keepScreenOn = keepScreenOn;
        this.videoTrack = videoTrack;
        this.pip = pip;
        this.playerType = playerType;
    }

    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof SettingsState)) {
            return false;
        }
        SettingsState o = (SettingsState) that;
        // Equal only when all seventeen fields match: the ten booleans by ==, then the seven typed
        // fields by equals. A null argument fails the instanceof test and returns false.
        return autoPlay == o.autoPlay && loop == o.loop && shuffle == o.shuffle && subtitles == o.subtitles && danmaku == o.danmaku && fullscreen == o.fullscreen && muted == o.muted && rotation == o.rotation && keepScreenOn == o.keepScreenOn && pip == o.pip && sourceType.equals(o.sourceType) && decoder.equals(o.decoder) && renderer.equals(o.renderer) && scaleMode.equals(o.scaleMode) && audioTrack.equals(o.audioTrack) && videoTrack.equals(o.videoTrack) && playerType.equals(o.playerType);
    }

    @Override
    public final int hashCode() {
        // The nested mixBoolean calls fold in one boolean each with factor 31, starting from
        // autoPlay and ending with pip. The typed fields are then added in the same order that
        // equals compares them.
        int hash = HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(Boolean.hashCode(autoPlay) * 31, 31, loop), 31, shuffle), 31, subtitles), 31, danmaku), 31, fullscreen), 31, muted), 31, rotation), 31, keepScreenOn), 31, pip);
        hash = (sourceType.hashCode() + hash) * 31;
        hash = (decoder.hashCode() + hash) * 31;
        hash = (renderer.hashCode() + hash) * 31;
        hash = (scaleMode.hashCode() + hash) * 31;
        hash = (audioTrack.hashCode() + hash) * 31;
        hash = (videoTrack.hashCode() + hash) * 31;
        return playerType.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // values and the semicolon-separated label string are matched by index, so both must keep
        // the constructor's field order and a length of seventeen; adding a field means updating
        // both.
        Object[] values = new Object[] {autoPlay, loop, shuffle, subtitles, sourceType, danmaku, decoder, fullscreen, renderer, muted, scaleMode, rotation, audioTrack, keepScreenOn, videoTrack, pip, playerType};
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".split(";");
        }
        StringBuilder builder = new StringBuilder(SettingsState.class.getSimpleName());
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
