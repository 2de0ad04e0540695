package unnamed;

import com.tornerix.android.tv.bean.Site;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Imports script files as local sources: type 4 sites that the local server serves from the file.
 */
public final class AppConfig {

    /**
     * Adds a source for each script file whose path is not a source yet and gives the number
     * added; with save the new list is stored.
     */
    public static int importFiles(List<File> files, boolean save) {
        ArrayList<Site> sites = AppSettings.getLocalSites();
        HashSet<String> paths = new HashSet<>();
        for (Site site : sites) if (site.getExt() != null) paths.add(site.getExt());
        int count = 0;
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (!ScriptFileScanner.isScriptFile(file.getName()) || !paths.add(path)) continue;
            Site site = new Site();
            site.key = "local_" + path;
            site.name = file.getName();
            site.type = 4;
            site.setExt(path);
            site.setApi(SiteUtil.toLocalHttpUrl(path));
            sites.add(site);
            count++;
        }
        if (count > 0 && save) AppSettings.save(sites);
        return count;
    }
}
