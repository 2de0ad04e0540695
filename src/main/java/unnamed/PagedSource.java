/*
 * Reports how many pages there are and loads one page's items by index, which may fail with
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface PagedSource {
    int getPageCount();

    List loadPage(int i) throws IOException;
}
