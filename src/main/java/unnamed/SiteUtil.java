package unnamed;

import com.tornerix.android.tv.bean.Site;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SiteUtil {
    /**
     * Matches a '[' followed by any non-']' characters and a ']', for example "[abc]" in
     * "x[abc]y".
     */
    public static final Pattern bracketTagPattern = Pattern.compile("\\[[^\\]]*]");
    public static final String[] pqTypeNames = new String[]{"pq类", "xbpq", "pq", "xbpq类"};
    public static final String[] yqTypeNames = new String[]{"yq类", "xyq", "yq", "xyq类"};
    /**
     * Insertion-ordered; extractBracketTag removes every one of these keys before looking for a
     * remaining tag.
     */
    public static final LinkedHashMap<String, String> categoryLabels = new LinkedHashMap<>();

    static {
        categoryLabels.put("[直播]", "直播");
        categoryLabels.put("[书]", "小说");
        categoryLabels.put("[画]", "漫画");
        categoryLabels.put("[听]", "音乐");
        categoryLabels.put("[短]", "短剧");
        categoryLabels.put("[剧]", "影视");
        categoryLabels.put("[密]", "密密");
    }

    /**
     * Depth-first, in listFiles order, returning the first regular file whose name equals name
     * exactly. It returns null if dir is not a directory or cannot be listed; an unlistable
     * subdirectory is simply skipped.
     */
    public static File findFileByName(File dir, String name) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children == null) {
                return null;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    File found = findFileByName(child, name);
                    if (found != null) {
                        return found;
                    }
                } else if (name.equals(child.getName())) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Three or more labels keep the last two ("a.b.example.com" gives "example.com"). Fewer keep
     * only the text after the last dot ("example.com" gives "com"), and no dot gives "".
     */
    public static String lastTwoSegments(String host) {
        String[] parts = host.split("\\.");
        if (parts.length >= 3) {
            return parts[parts.length - 2] + "." + parts[parts.length - 1];
        }
        int lastDot = host.lastIndexOf('.');
        if (lastDot < 0) {
            return "";
        }
        String substring = host.substring(lastDot + 1);
        return substring;
    }

    public static boolean containsIgnoreNull(String str, String needle) {
        boolean result = str != null && str.contains(needle);
        return result;
    }

    /**
     * Only ancestors are checked, not the file's own name, using case-insensitive substring
     * matching under Locale.ROOT. No keywords means false.
     */
    public static boolean isUnderDirectoryNamed(File file, String... keywords) {

        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            String parentName = parent.getName().toLowerCase(Locale.ROOT);
            boolean match = false;
            for (String kw : keywords) {
                if (parentName.contains(kw.toLowerCase(Locale.ROOT))) {
                    match = true;
                    break;
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    public static String toFileUrl(File file) {
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Each known category key is removed wherever it occurs, not just at the start. For example,
     * "[剧][abc]Name" becomes "[abc]Name" and returns "[abc]"; with no other tag the result is "".
     */
    public static String extractBracketTag(String name) {
        Iterator<String> keyIt = categoryLabels.keySet().iterator();

        String cleaned = name;
        while (keyIt.hasNext()) {
            String prefix = keyIt.next();
            cleaned = cleaned.replace(prefix, "");
        }

        Matcher matcher = bracketTagPattern.matcher(cleaned);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public static String toLocalHttpUrl(String path) {
        String localPrefix = AppSettings.getLocalPrefix();
        String clean = path;
        if (path.startsWith(localPrefix)) {
            clean = path.substring(localPrefix.length());
        }

        if (clean.startsWith("/")) {
            clean = clean.substring(1);
        }

        return "http://127.0.0.1:9980/" + clean;
    }

    public static void fixLocalSiteUrls(ArrayList<Site> sites) {
        boolean changed = false;
        if (sites.isEmpty()) {
            return;
        }

        String localPrefix = AppSettings.getLocalPrefix();
        Iterator siteIt = sites.iterator();

        while (siteIt.hasNext()) {
            Site site = (Site) siteIt.next();
            // Only type-4 sites are touched; getType() must be non-null here.
            if (site.getType().intValue() != 4) {
                continue;
            }

            String ext = site.getExt();
            if (ext == null || ext.isEmpty() || !(new File(ext)).exists()) {
                String api = site.getApi();
                String alias;
                if (api != null) {
                    String key = "127.0.0.1:9980/";
                    int index = api.indexOf(key);
                    if (index < 0) {
                        alias = null;
                    } else {
                        alias = api.substring(index + key.length());
                        index = alias.lastIndexOf('/');
                        if (index >= 0) {
                            alias = alias.substring(index + 1);
                        }
                    }
                } else {
                    alias = null;
                }

                if (alias == null) {
                    continue;
                }

                // The whole local prefix tree is searched, so if several files share the alias,
                // the first one found in the walk wins.
                File hit = findFileByName(new File(localPrefix), alias);
                if (hit == null) {
                    continue;
                }

                site.setExt(hit.getAbsolutePath());
                site.setApi(toLocalHttpUrl(hit.getAbsolutePath()));
                changed = true;
                continue;
            }

            // The ext file exists, so the api is rewritten only when it differs; unchanged sites
            // do not trigger a save.
            String expected = toLocalHttpUrl(ext);
            if (expected.equals(site.getApi())) {
                continue;
            }
            site.setApi(expected);
            changed = true;
        }

        if (changed) {
            AppSettings.save(sites);
        }

    }
}
