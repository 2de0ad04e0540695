/*
 * Pairs a scheme UUID with its initialization bytes. isAmazonFireTv is computed once at class load
 * from the manufacturer and two model names.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

public final class SchemeInitData {
   public final UUID uuid;
   public final byte[] data;
   public static final boolean isAmazonFireTv = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));

   public SchemeInitData(UUID uuid, byte[] data) {
      this.uuid = uuid;
      this.data = data;
   }
}
