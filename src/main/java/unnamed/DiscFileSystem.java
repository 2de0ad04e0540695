package unnamed;

import java.io.IOException;

/** The file system of a disc image (UDF): finds a file by its path, or returns null. */
public interface DiscFileSystem {
    IsoFile find(String path) throws IOException;
}
