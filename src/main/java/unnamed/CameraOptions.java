/*
 * Immutable value holding fifteen camera and decoding settings. The constructor normalizes them
 * once, so equal inputs compare and hash alike. Out-of-range numbers are replaced before any field
 * is set. equals and hashCode cover every field, and toString prints them under short positional
 * labels.
 */
package unnamed;

public final class CameraOptions extends ValueObject {
    public final DecoderKind settings;
    public final boolean flashEnabled;
    public final boolean continuous;
    public final boolean meter;
    public final boolean smooth;
    public final boolean lowQuality;
    public final boolean sharp;
    public final boolean debug;
    public final int maxWidth;
    public final int maxCount;
    public final long timeoutMillis;
    public final long delayMillis;
    public final float scale;
    public final float zoom;
    public final float threshold;

    public CameraOptions(DecoderKind settings, boolean flashEnabled, boolean continuous, long timeoutMillis, int maxWidth, boolean lowQuality, float scale, boolean smooth, float zoom, boolean meter, float threshold, boolean sharp, int maxCount, boolean debug, long delayMillis) {
        // Negative counts and durations are clamped to zero before assignment. A timeout of -5 is
        // stored as 0, and every stored int or long field here is at least 0.
        timeoutMillis = Math.max(0L, timeoutMillis);
        maxWidth = Math.max(0, maxWidth);
        // Any scale, zoom or threshold that PlaybackUtils2.isPositiveFinite rejects is stored as
        // 0.0f instead.
        scale = PlaybackUtils2.isPositiveFinite(scale) ? scale : 0.0f;
        zoom = PlaybackUtils2.isPositiveFinite(zoom) ? zoom : 0.0f;
        threshold = PlaybackUtils2.isPositiveFinite(threshold) ? threshold : 0.0f;
        maxCount = Math.max(0, maxCount);
        delayMillis = Math.max(0L, delayMillis);
        // settings is stored as given, and equals and hashCode later call methods on it, so it has
        // to be non-null.
        this.settings = settings;
        this.flashEnabled = flashEnabled;
        this.continuous = continuous;
        this.timeoutMillis = timeoutMillis;
        this.maxWidth = maxWidth;
        this.lowQuality = lowQuality;
        this.scale = scale;
        this.smooth = smooth;
        this.zoom = zoom;
        this.meter = meter;
        this.threshold = threshold;
        this.sharp = sharp;
        this.maxCount = maxCount;
        this.debug = debug;
        this.delayMillis = delayMillis;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CameraOptions)) {
            return false;
        }
        CameraOptions other = (CameraOptions) object;
        
        // The primitive fields are compared with == before the single object comparison on
        // settings, so a cheap mismatch ends the test early.
        return this.flashEnabled == other.flashEnabled && this.continuous == other.continuous &&
               this.meter == other.meter && this.smooth == other.smooth &&
               this.lowQuality == other.lowQuality && this.sharp == other.sharp &&
               this.debug == other.debug && this.maxWidth == other.maxWidth &&
               this.maxCount == other.maxCount && this.timeoutMillis == other.timeoutMillis &&
               this.delayMillis == other.delayMillis && this.scale == other.scale &&
               this.zoom == other.zoom && this.threshold == other.threshold &&
               this.settings.equals(other.settings);
    }

    @Override
    public final int hashCode() {
        // Builds a 31-based polynomial hash by folding one field at a time into the running result
        // through HashUtils or ValueObject helpers. The folding order differs from the field
        // declaration order.
        int result = Boolean.hashCode(this.flashEnabled) * 31;
        result = HashUtils.mixBoolean(result, 31, this.continuous);
        result = HashUtils.mixBoolean(result, 31, this.lowQuality);
        result = HashUtils.mixBoolean(result, 31, this.smooth);
        result = HashUtils.mixBoolean(result, 31, this.meter);
        result = HashUtils.mixBoolean(result, 31, this.sharp);
        // Adds debug's Boolean hash, then folds in maxWidth and maxCount with a multiply by 31
        // each. It ends on a multiply, so the next helper call starts from a scaled value.
        result = (((Boolean.hashCode(this.debug) + result) * 31 + this.maxWidth) * 31 + this.maxCount) * 31;
        result = ValueObject.mixLong(result, 31, this.timeoutMillis);
        result = ValueObject.mixLong(result, 31, this.delayMillis);
        result = ValueObject.mixFloat(result, this.scale, 31);
        result = ValueObject.mixFloat(result, this.zoom, 31);
        result = ValueObject.mixFloat(result, this.threshold, 31);
        // settings contributes its hash unscaled as the final term.
        return this.settings.hashCode() + result;
    }

    @Override
    public final String toString() {
        Object settings = this.settings;
        Boolean flashEnabled = this.flashEnabled;
        Boolean continuous = this.continuous;
        Long timeoutMillis = this.timeoutMillis;
        Integer maxWidth = this.maxWidth;
        Boolean lowQuality = this.lowQuality;
        Float scale = this.scale;
        Boolean smooth = this.smooth;
        Float zoom = this.zoom;
        Boolean meter = this.meter;
        Float threshold = this.threshold;
        Boolean sharp = this.sharp;
        Integer maxCount = this.maxCount;
        Boolean debug = this.debug;
        Long delayMillis = this.delayMillis;
        Object[] values = {settings, flashEnabled, continuous, timeoutMillis, maxWidth, lowQuality, scale, smooth, zoom, meter, threshold, sharp, maxCount, debug, delayMillis};
        // Labels are matched to values by position, so the fifteen labels here and the values
        // array must keep the same order and length. Output reads like CameraOptions[c=...,
        // f=true, ...].
        String parameterStr = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v";
        String[] parameters = parameterStr.length() == 0 ? new String[0] : parameterStr.split(";");
        StringBuilder builder = new StringBuilder(CameraOptions.class.getSimpleName()).append("[");
        int i = 0;
        // A comma separator follows every entry except the last, so no trailing separator is
        // printed.
        for (; i < parameters.length; i++) {
            builder.append(parameters[i]).append("=").append(values[i]);
            if (i != parameters.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
