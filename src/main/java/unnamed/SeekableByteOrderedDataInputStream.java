/*
 * Adds seeking to an ordered data input stream by marking its start once, then moving forward by
 * skipping or rewinding to the mark and skipping. A wrapped stream must support mark and reset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends OrderedDataInputStream {
   public SeekableByteOrderedDataInputStream(InputStream stream) {
      super(stream);
      if (!stream.markSupported()) {
         Logger3.fail("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
         throw null;
      } else {
         // An Integer.MAX_VALUE read limit keeps the start mark valid however far the stream is
         // read.
         this.stream.mark(Integer.MAX_VALUE);
      }
   }
   
   public SeekableByteOrderedDataInputStream(byte[] bytes) {
      super(bytes);
      this.stream.mark(Integer.MAX_VALUE);
   }
   
   public final void seekTo(long target) throws IOException {
      int current = this.position;
      long skip;
      if ((long) current > target) {
         // Seeking backwards: rewind to the marked start and skip forward from there.
         this.position = 0;
         this.stream.reset();
         // From position 100, seeking to 40 resets to the start and skips 40, while seeking to 150
         // skips 50.
         skip = target;
      } else {
         skip = target - (long) current;
      }
      
      this.skipFully((int) skip);
   }
}
