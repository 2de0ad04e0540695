/*
 * Each get creates a new, unstarted HandlerThread. Its name is one of two fixed prefixes, for type
 * 0 or any other type, combined with index through SyncController.append.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements Supplier2 {
   public final int type;
   public final int index;

   public HandlerThreadSupplier(int index, int type) {
      this.type = type;
      this.index = index;
   }

   @Override
   public final Object get() {
      int type = this.type;
      int index = this.index;
      switch(type) {
      case 0:
         return new HandlerThread(SyncController.append(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
      default:
         return new HandlerThread(SyncController.append(index, "ExoPlayer:MediaCodecQueueingThread:"));
      }
   }
}
