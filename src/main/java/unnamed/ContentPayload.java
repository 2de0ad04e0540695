/*
 * Interface exposing a content item's clip data, ContentInfo, flags and source.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    ClipData getClipData();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}
