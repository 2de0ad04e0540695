/*
 * Multi-role helper: static one-line wrappers for bitmap color space and Insets fields, throw
 * helpers, and an instance whose kind selects which reflective media extractor constructor or Git
 * config parser it yields. Its listener-style callbacks are empty.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Insets;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.jgit.diff.DiffConfig;
import org.eclipse.jgit.errors.CorruptObjectException;
import org.eclipse.jgit.internal.diffmergetool.DiffToolConfig;
import org.eclipse.jgit.lib.Config;
import org.jupnp.model.message.header.InvalidHeaderException;

public final class ExtensionLoader implements CodecSelector, ExtractorProvider, ParserProvider, Config.SectionParser, ReleasableResource, SectionParserProvider {
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static int getInsetLeft(Insets insets) {
        return insets.left;
    }

    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    public static int getInsetRight(Insets insets) {
        return insets.right;
    }

    public static int getInsetBottom(Insets insets) {
        return insets.bottom;
    }

    public static ColorSpace.Named getSrgbColorSpace() {
        return ColorSpace.Named.SRGB;
    }

    public static ColorSpace.Named getP3ColorSpace() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static void throwInvalidHeader(String msg) {
        throw new InvalidHeaderException(msg);
    }

    /**
     * Throws the checked CorruptObjectException unchanged through sneakyThrow, so this method
     * needs no throws clause; the catch exists only to pass it there.
     */
    public static void throwCorrupt(String msg) {
        try {
            throw new CorruptObjectException(msg);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ExtensionLoader(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 1 yields FlacExtractor's int constructor only when FlacLibrary.isAvailable returns
     * TRUE, otherwise null; kind 0 and any other kind yield MidiExtractor's no-arg constructor. A
     * missing class or method surfaces as one of the declared reflection exceptions.
     */
    public Constructor createExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = this.kind;
        return i != 0 ? i != 1 ? Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]) : Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE) : null : Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
    }


    /**
     * onUpdate, onEvent, onComplete and release are no-ops.
     */
    @Override
    public void onUpdate(UpdateInfo info) {
    }

    @Override
    public Object parse(Config config) {
        switch (this.kind) {
            case 9:
                return DiffConfig.KEY.parse(config);
            default:
                return DiffToolConfig.KEY.parse(config);
        }
    }

    @Override
    public void onEvent(EventInfo info) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void release() {
    }

    @Override
    public void invoke(Object obj) {
        // Only casts the argument and touches it; null or a wrong type throws, and otherwise
        // nothing happens.
        y6 listener = (y6) obj;
        listener.getClass();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set once in the constructor and read by createExtractorConstructor and parse.
     */
    public final int kind;
}
