package unnamed;

import android.app.Dialog;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The state of a site config form: the entries of the stored configs, the one being edited, its
 * extra choices and the chosen one, and what the form shows (title, subtitle, token, limits).
 * On the remote config page it also holds that page's views: the header (row2), the type toggle,
 * the hint row (row3), the action rows (row4; row5 while one config is open) and the list (row1).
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
    public String hint;
    public String errorText;
    public int minLength;
    public boolean visible;
    // The config type the page shows: 0 VOD, 1 live, 2 wall.
    public int type;
    public NestedScrollView scrollView;
    public Dialog pageHost;
    // Shows the page's state again.
    public Runnable state;
    public LinearLayoutCompat row1;
    public LinearLayoutCompat row2;
    public LinearLayoutCompat row3;
    public LinearLayoutCompat row4;
    public LinearLayoutCompat row5;
    public MaterialTextView label1;
    public MaterialTextView label2;
    public MaterialButtonToggleGroup toggleGroup;
    public MaterialButton button1;
    public MaterialButton button2;
    public MaterialButton button3;
    public MaterialButton button4;
    public MaterialButton button5;
    public MaterialButton button6;
    public MaterialButton button7;
    public MaterialButton button8;
    public MaterialButton button9;
    public MaterialButton button10;
    public MaterialButton button11;
    public MaterialButton button12;
}
