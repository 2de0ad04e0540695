package unnamed;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The state of a site config form: the entries of the stored configs, the one being edited, its
 * extra choices and the chosen one, and what the form shows (title, subtitle, token, limits).
 */
public final class LabFormViews {
    public JsonArray items = new JsonArray();
    public JsonObject config;
    public List extras;
    public int selectedIndex;
    public Object settings;
    public boolean enabled;
    public boolean secure;
    public int maxLength;
    public String title;
    public String subtitle;
    public String token;
    public View scrollView;
}
