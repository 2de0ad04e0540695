/*
 * Opens a video address in another app through a chooser. It passes the title, a name, the start
 * position and, if there are any, the request headers as one flat array. It does nothing for an
 * empty address and shows a toast when no app can open it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Opens what plays in another video app: the address with its title, request headers (as the
 * "headers" pairs many players read) and the position to start from.
 */
public final class ExternalPlayer {

    public static void open(Activity activity, String title, String url, Map<String, String> headers, long position, CharSequence subtitle) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        // With no title, the subtitle text is used; a null subtitle becomes the string "null".
        intent.putExtra("title", TextUtils.isEmpty(title) ? String.valueOf(subtitle) : title);
        intent.putExtra("name", String.valueOf(subtitle));
        // Clamped to an int: -5 gives 0, and 3,000,000,000 gives 2147483647.
        intent.putExtra("position", (int) Math.min(Integer.MAX_VALUE, Math.max(0, position)));
        if (headers != null && !headers.isEmpty()) {
            // Keys and values alternate, so {Referer: r, Cookie: c} becomes [Referer, r, Cookie,
            // c].
            ArrayList<String> pairs = new ArrayList<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                pairs.add(entry.getKey());
                pairs.add(entry.getValue());
            }
            intent.putExtra("headers", pairs.toArray(new String[0]));
        }
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            // This is reached when no installed app takes the intent.
            MessageUtil.showToast(e.getMessage());
        }
    }
}
