/*
 * Turns up to two settings values into an unmodifiable list of ImageRequests.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public abstract class TrackInfoBuilder {

    /**
     * Describes a type/subtype pair of word characters: "video/mp4" fits, while "video/" does not.
     */
    public static final Pattern MIME_PATTERN = Pattern.compile("\\w+/\\w+");

    public static SettingsObject instance = null;

    public static List buildTrackInfos(SettingsMap map, String firstKey, String secondKey) {
        ArrayList list = new ArrayList(2);
        String first = map.getString(firstKey, null);
        // Null or empty values are skipped, so the list holds 0 to 2 entries, the first key's
        // before the second's, tagged 2 and 1 respectively.
        if (!StringUtil.isNullOrEmpty(first)) {
            list.add(new ImageRequest(first, -1, -1, 2));
        }
        String second = map.getString(secondKey, null);
        if (!StringUtil.isNullOrEmpty(second)) {
            list.add(new ImageRequest(second, -1, -1, 1));
        }
        return Collections.unmodifiableList(list);
    }
}
