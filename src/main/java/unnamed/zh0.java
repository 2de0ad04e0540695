package unnamed;

import java.lang.reflect.Constructor;

/**
 * Loads an optional media3 extension extractor by reflection: kind 1 the FLAC extension (only
 * when its native library is available), kind 2 the MIDI extractor. create gives null when the
 * extension is not part of the app.
 */
public final class zh0 {
    public final int kind;

    public zh0(int kind) {
        this.kind = kind;
    }

    public Constructor getConstructor() {
        try {
            if (kind == 1) {
                Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null);
                if (!Boolean.TRUE.equals(available)) {
                    return null;
                }
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").getConstructor(int.class);
            }
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").getConstructor();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A new extractor made with the given constructor arguments, or null without the extension. */
    public Extractor create(Object... args) {
        Constructor constructor = getConstructor();
        if (constructor == null) {
            return null;
        }
        try {
            return new Media3Extractor((androidx.media3.extractor.Extractor) constructor.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }
}
