package unnamed;

import java.io.File;

/**
 * Contract for writing a data object to a file under decode options.
 */
public interface FileSaver {
   boolean save(Object data, File file, DecodeOptions options);
}
