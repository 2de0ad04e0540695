/*
 * Base class for stream codecs that apply to a fixed set of types. Subclasses must implement
 * transform, which reads input with a name, size, options, key bytes and a limit. Writing,
 * encoding and decoding are optional and default to throwing UnsupportedOperationException,
 * returning ThemeUtil.EMPTY_BYTES and returning null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamCodec {
   public final Class[] types;

   public StreamCodec(Class... types) {
      this.types = types;
   }

   public OutputStream openOutput(OutputStream output, Object options) {
      throw new UnsupportedOperationException("Method doesn't support writing");
   }

   public abstract InputStream transform(String name, InputStream input, long size, StreamOptions options, byte[] keyBytes, int limit) throws IOException;

   public byte[] encode(Object options) {
      return ThemeUtil.EMPTY_BYTES;
   }

   public Object decode(StreamOptions options) throws DecodeException {
      return null;
   }

   /**
    * Reads an int from any Number and otherwise returns the default; for example, 7L gives 7,
    * while null or "7" gives defaultValue.
    */
   public static int intOrDefault(int defaultValue, Object value) {
      return value instanceof Number ? ((Number)value).intValue() : defaultValue;
   }
}
