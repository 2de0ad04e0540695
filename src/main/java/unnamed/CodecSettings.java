/*
 * Holds a mutable codec mode and charset with defaults; clone re-resolves both from their names,
 * so changing a field on the copy leaves the source untouched.
 */
package unnamed;

import java.nio.charset.Charset;

public final class CodecSettings implements Cloneable {

    public CodecMode mode = CodecMode.base;
    public Charset charset = CharsetDefaults.DEFAULT;

    @Override
    public final CodecSettings clone() {
        try {
            CodecSettings copy = (CodecSettings) super.clone();
            copy.charset = Charset.forName(charset.name());
            copy.mode = CodecMode.valueOf(mode.name());
            return copy;
        } catch (CloneNotSupportedException e) {
            ThrowHelper.throwRuntimeException(e);
        }
        // The compiler needs a return after the catch; null comes back only if the helper call
        // returns normally.
        return null;
    }
}
