/*
 * Runs on request to deliver a load failure for a URI to an Emitter's linked PlayerController. It
 * acts only if the Emitter's generation still equals the token captured when the task was made, so
 * failures from superseded loads are dropped. Both branches of the kind switch do the same work:
 * mark the source failed when the URI is its current one, clear pendingLoad, and report the error
 * to the controller.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class ErrorDispatchTask implements Runnable {
   public final int kind;
   public final Emitter source;
   public final int token;
   public final Uri uri;
   public final IOException error;

   public ErrorDispatchTask(Emitter source, int token, Uri uri, IOException error, int kind) {
      this.kind = kind;
      this.source = source;
      this.token = token;
      this.uri = uri;
      this.error = error;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            // A stale token means nothing happens: e.g. if the generation moved from 4 to 5 after
            // the task captured 4, the failure is ignored.
            if (this.source.generation.get() == this.token) {
               if (this.uri.equals(this.source.currentUri)) {
                  this.source.failed = true;
               }

               // pendingLoad is cleared even when the failed URI is not the current one.
               this.source.pendingLoad = null;
               ControllerLink link = this.source.link;
               // Without a link there is no controller to notify, but the source state above has
               // already been updated.
               if (link != null) {
                  PlayerController controller = (PlayerController) link.target;
                  controller.reportEvent("error", this.uri, -1, this.error);
                  controller.onUriFailed(this.uri);
               }
            }

            return;
         default:
            if (this.source.generation.get() == this.token) {
               if (this.uri.equals(this.source.currentUri)) {
                  this.source.failed = true;
               }

               this.source.pendingLoad = null;
               ControllerLink link = this.source.link;
               if (link != null) {
                  PlayerController controller = (PlayerController) link.target;
                  controller.reportEvent("error", this.uri, -1, this.error);
                  controller.onUriFailed(this.uri);
               }
            }

            return;
      }
   }
}
