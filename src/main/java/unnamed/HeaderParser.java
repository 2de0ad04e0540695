package unnamed;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the image type and EXIF orientation from the first bytes of an image.
 */
public interface HeaderParser {
    ImageType getTypeFromStream(InputStream stream) throws IOException;

    ImageType getTypeFromBuffer(ByteBuffer buffer);

    // -1 when the orientation is unknown.
    int getOrientation(InputStream stream, ByteArrayPool pool) throws IOException;
}
