/*
 * Holds an immutable set of playback settings with value equality. The constructor substitutes
 * defaults for a missing decoder or options, and inactive builds a held, inactive snapshot for a
 * given source. equals, hashCode and toString all cover the same eight fields.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackSettings extends BaseCacheEntry {

    public final PlaybackMode mode;
    public final PlaybackSource source;
    public final String label;
    public final DecoderKind decoderType;
    public final PlaybackState state;
    public final LimitSnapshot options;
    public final boolean sticky;
    public final boolean persistent;

    public PlaybackSettings(
        PlaybackMode mode,
        PlaybackSource source,
        String label,
        DecoderKind decoderType,
        PlaybackState state,
        LimitSnapshot options,
        boolean sticky,
        boolean persistent
    ) {
        // After these defaults decoderType and options are never null; mode, source, label and
        // state are taken as given and must be non-null, because equals and hashCode call methods
        // on them.
        if (decoderType == null) {
            decoderType = DecoderKind.IJK_HARD;
        }
        if (options == null) {
            options = LimitSnapshot.EMPTY;
        }
        this.mode = mode;
        this.source = source;
        this.label = label;
        this.decoderType = decoderType;
        this.state = state;
        this.options = options;
        this.sticky = sticky;
        this.persistent = persistent;
    }

    /**
     * Yields settings in HOLD mode labelled "none", with the hard IJK decoder, an inactive state,
     * empty limits and both flags false.
     */
    public static PlaybackSettings inactive(PlaybackSource source) {
        return new PlaybackSettings(
            PlaybackMode.HOLD,
            source,
            "none",
            DecoderKind.IJK_HARD,
            PlaybackState.of(PlaybackStatus.INACTIVE),
            LimitSnapshot.EMPTY,
            false,
            false
        );
    }

    @Override
    public final boolean equals(Object object) {
        // The instanceof test also returns false for a null argument.
        if (!(object instanceof PlaybackSettings)) {
            return false;
        }
        PlaybackSettings that = (PlaybackSettings) object;
        return sticky == that.sticky
            && persistent == that.persistent
            && mode.equals(that.mode)
            && source.equals(that.source)
            && label.equals(that.label)
            && decoderType.equals(that.decoderType)
            && state.equals(that.state)
            && Objects.equals(options, that.options);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in a fixed order, multiplying by 31 between steps; reordering these
        // lines changes every hash while equals stays the same.
        int h = HashUtil.mixBoolean(Boolean.hashCode(sticky) * 31, 31, persistent);
        h = (mode.hashCode() + h) * 31;
        h = HashUtil.mixString((source.hashCode() + h) * 31, 31, label);
        h = (decoderType.hashCode() + h) * 31;
        h = (state.hashCode() + h) * 31;
        return Objects.hashCode(options) + h;
    }

    @Override
    public final String toString() {
        // Each short key pairs by position with the value at the same index, so for inactive
        // settings the label prints as "i=none".
        String names = "c;f;i;k;l;m;n;o";
        Object[] values = { mode, source, label, decoderType, state, options, sticky, persistent };
        String[] keys = names.length() == 0 ? new String[0] : names.split(";");
        StringBuilder builder = new StringBuilder(PlaybackSettings.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < keys.length; i++) {
            builder.append(keys[i]);
            builder.append("=");
            builder.append(values[i]);
            // The separator goes between entries only, so the text ends with "o=false]" rather
            // than a trailing comma.
            if (i != keys.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
