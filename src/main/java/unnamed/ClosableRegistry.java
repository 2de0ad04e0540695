package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosableRegistry {
   public volatile boolean released;
   public final ObjectPool pool = new ObjectPool(21);
   public final LinkedHashMap cache = new LinkedHashMap();
   public final LinkedHashSet pending = new LinkedHashSet();

   /**
    * Null is skipped; exceptions from closing go to ThrowHelper.throwRuntimeException instead of being
    * swallowed here.
    */
   public static void closeQuietly(AutoCloseable closeable) {
      if (closeable != null) {
         try {
            ListUtils.close(closeable);
         } catch (Exception e) {
            ThrowHelper.throwRuntimeException(e);
         }
      }

   }
}
