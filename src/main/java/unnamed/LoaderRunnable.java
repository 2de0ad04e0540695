/*
 * Runs one step of a BackgroundLoader on whatever thread executes it: type 0 stops it, and any
 * other type loads.
 */
package unnamed;

import java.io.IOException;

public final class LoaderRunnable implements Runnable {
   public final int type;
   public final BackgroundLoader loader;

   public LoaderRunnable(BackgroundLoader loader, int type) {
      this.type = type;
      this.loader = loader;
   }

   @Override
   public final void run() {
      int type = this.type;
      BackgroundLoader loader = this.loader;
      switch(type) {
      case 0:
         loader.stop();
         break;
      default:
         try {
            // Any exception is wrapped in an IOException and kept in loadError instead of being
            // thrown out of run.
            loader.load(false);
         } catch (Exception e) {
            loader.loadError = new IOException(e);
         }
      }

   }
}
