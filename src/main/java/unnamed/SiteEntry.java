package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A web extension or user script as stored: who made it (id, host, user, origin, realm), the
 * sites it runs on (or every site when siteWide), its tags and the sites excluded, and, for a
 * script, its text and when it runs ("document-start" or later).
 */
public class SiteEntry {
    public String id;
    public String host;
    public String user;
    public String origin;
    public String realm;
    public List<String> sites = new ArrayList<>();
    public boolean siteWide;
    public List<String> tags = new ArrayList<>();
    public List<String> exceptions = new ArrayList<>();
    public String runAt;
    public String script;
}
