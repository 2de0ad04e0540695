/*
 * Decodes a byte array into a String with a chosen charset. It either fails on bad input or puts a
 * question mark in place of each malformed or unmappable sequence.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class SafeStringDecoder implements BytesConverter {

    public static final String REPLACEMENT = String.valueOf('?');

    public final Charset charset;

    public final boolean replaceMalformed;

    public SafeStringDecoder(Charset charset, boolean replaceMalformed) {
        this.charset = charset;
        this.replaceMalformed = replaceMalformed;
    }

    @Override
    public final String convert(byte[] bytes) {
        try {
            CharsetDecoder decoder;
            // A fresh decoder is made on each call, since a CharsetDecoder keeps internal state
            // and is not thread-safe.
            if (!this.replaceMalformed) {
                CharsetDecoder decoderReportingErrors = this.charset.newDecoder();
                CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
                // In report mode, a bad sequence makes decode throw CharacterCodingException.
                decoder = decoderReportingErrors.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction);
            } else {
                CharsetDecoder decoderReportingErrors2 = this.charset.newDecoder();
                CodingErrorAction codingErrorAction2 = CodingErrorAction.REPLACE;
                decoder = decoderReportingErrors2.onMalformedInput(codingErrorAction2).onUnmappableCharacter(codingErrorAction2).replaceWith(REPLACEMENT);
            }
            return decoder.decode(ByteBuffer.wrap(bytes)).toString();
        } catch (Throwable thrown) {
            // Any Throwable, including the checked CharacterCodingException, leaves this method as
            // is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked decoding errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
