/*
 * Handles single-image files by checking a container signature and passing all other work to a
 * SingleSampleExtractor. The mode passed to the constructor sets both the MIME type given to the
 * delegate and the signature that sniff looks for. Mode 0 pairs an AVIF check with an AVIF
 * delegate, and mode 1 pairs a WebP check with a WebP delegate. In every mode, init, read and seek
 * forward their arguments to the delegate unchanged and return its result.
 */
package unnamed;

public final class ImageFormatExtractor implements Extractor {
   public final int mode;
   /**
    * A four-byte buffer that sniff reuses. It is reset before each peek, and each peek is then
    * read back as one big-endian unsigned word.
    */
   public final ParsableByteArray scratch;
   public final SingleSampleExtractor delegate;

   public ImageFormatExtractor(int mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            this.scratch = new ParsableByteArray(4);
            this.delegate = new SingleSampleExtractor(-1, -1, "image/webp");
            return;
         default:
            this.scratch = new ParsableByteArray(4);
            this.delegate = new SingleSampleExtractor(-1, -1, "image/avif");
            return;
      }
   }

   private final void clearBuffers() {
   }

   private final void resetState() {
   }

   @Override
   public final void release() {
      int mode = this.mode;
   }

   @Override
   public final void seek(long position, long timeUs) {
      int mode = this.mode;
      SingleSampleExtractor delegate = this.delegate;
      switch (mode) {
         case 0:
            delegate.seek(position, timeUs);
            break;
         default:
            delegate.seek(position, timeUs);
            break;
      }
   }

   @Override
   public final int read(ExtractorInput input, PositionHolder seekPosition) {
      int mode = this.mode;
      SingleSampleExtractor delegate = this.delegate;
      switch (mode) {
         case 0:
            return delegate.read(input, seekPosition);
         default:
            return delegate.read(input, seekPosition);
      }
   }

   @Override
   public final boolean sniff(ExtractorInput input) {
      int mode = this.mode;
      boolean matches = true;
      ParsableByteArray scratch = this.scratch;
      dj0 peekInput;
      switch (mode) {
         case 0:
            // An "ftyp" box carrying the "avif" brand.
            peekInput = (dj0)input;
            // The first four bytes hold the box size. Skipping them puts the next peek on the box
            // type.
            peekInput.advancePeekPosition(4, false);
            scratch.reset(4);
            peekInput.peekFully(scratch.data, 0, 4, false);
            if (scratch.readUnsignedInt() == 1718909296L) {
               // The word right after the box type is the major brand. It has to match as well, so
               // an ftyp box with another brand is rejected.
               scratch.reset(4);
               peekInput.peekFully(scratch.data, 0, 4, false);
               if (scratch.readUnsignedInt() == 1635150182L) {
                  return true;
               }
            }

            return false;
         default:
            // A "RIFF" header followed by the "WEBP" form type.
            scratch.reset(4);
            byte[] bytes = scratch.data;
            peekInput = (dj0)input;
            peekInput.peekFully(bytes, 0, 4, false);
            if (scratch.readUnsignedInt() == 1380533830L) {
               // The four-byte RIFF chunk size is skipped so that the next word read is the form
               // type.
               peekInput.advancePeekPosition(4, false);
               scratch.reset(4);
               peekInput.peekFully(scratch.data, 0, 4, false);
               if (scratch.readUnsignedInt() != 1464156752L) {
                  matches = false;
               }

               return matches;
            }

            return false;
      }
   }

   @Override
   public final void init(ExtractorOutput output) {
      int mode = this.mode;
      SingleSampleExtractor delegate = this.delegate;
      switch (mode) {
         case 0:
            delegate.init(output);
            break;
         default:
            delegate.init(output);
            break;
      }
   }
}
