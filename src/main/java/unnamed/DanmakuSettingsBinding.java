package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * One binding class for several small layouts; variant records which constructor built it. A
 * field is set only by the variants that name it (see each constructor), and the state fields
 * (f, i, k, l, m, n, github..., provider, info, callback) are filled in by the code that uses
 * them.
 */
public final class DanmakuSettingsBinding implements LayoutBinding, je5 {
    public final int variant;
    public Object root;
    // Views.
    public Object title, recycler, recyclerView, deviceList;
    public Object actionIcon, extraIcon, primaryButton, secondaryButton, modeView, keepView, historyView;
    public Object input, inputLayout, positive, negative;
    public Object delete, drag, hosts, number, url;
    public Object down, name, row, up, visible;
    public Object empty, keyword, search;
    public Object choose, load, setting;
    public Object appearance, reset, firstTab, secondTab, timing;
    public Object scrollView, logView;
    // State kept with the views.
    public Object f, i, k, l, m, n;
    public Object githubMode, githubProxy, ociMirror, updateSource, provider, info, callback;
    public Object activity, execId;
    public String label;

    public DanmakuSettingsBinding(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 2, a proxy rule row.
     */
    public DanmakuSettingsBinding(LinearLayoutCompat root, AppCompatImageButton delete, AppCompatImageButton drag, MaterialTextView hosts, MaterialTextView number, MaterialTextView url, int variant) {
        this.variant = variant;
        this.root = root;
        this.delete = delete;
        this.drag = drag;
        this.hosts = hosts;
        this.number = number;
        this.url = url;
    }

    /**
     * Variant 8, the danmaku sheet.
     */
    public DanmakuSettingsBinding(LinearLayoutCompat root, AppCompatImageView choose, MaterialSwitch load, CustomRecyclerView recycler, AppCompatImageView search, AppCompatImageView setting, int variant) {
        this.variant = variant;
        this.root = root;
        this.choose = choose;
        this.load = load;
        this.recycler = recycler;
        this.search = search;
        this.setting = setting;
    }

    /**
     * Variant 9, the danmaku settings panel: the appearance and timing pages under their tabs.
     */
    public DanmakuSettingsBinding(LinearLayoutCompat root, Object appearance, MaterialTextView reset, MaterialTextView firstTab, MaterialTextView secondTab, ConfigDialogBinding timing, int variant) {
        this.variant = variant;
        this.root = root;
        this.appearance = appearance;
        this.reset = reset;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.timing = timing;
    }

    /**
     * Variant 3, a player button row; row is the same view as root.
     */
    public DanmakuSettingsBinding(LinearLayoutCompat root, MaterialButton down, MaterialTextView name, LinearLayoutCompat row, MaterialButton up, AppCompatImageButton visible) {
        this.variant = 3;
        this.root = root;
        this.down = down;
        this.name = name;
        this.row = row;
        this.up = up;
        this.visible = visible;
    }

    /**
     * Variant 4, the quick search sheet.
     */
    public DanmakuSettingsBinding(LinearLayoutCompat root, MaterialTextView empty, AppCompatEditText keyword, RecyclerView recycler, AppCompatImageButton search, MaterialTextView title) {
        this.variant = 4;
        this.root = root;
        this.empty = empty;
        this.keyword = keyword;
        this.recycler = recycler;
        this.search = search;
        this.title = title;
    }

    /**
     * Variant 5, the output of a lab command: a scrolling log that the runner appends lines to.
     */
    public DanmakuSettingsBinding(Activity activity, String execId) {
        this.variant = 5;
        this.activity = activity;
        this.execId = execId;
        ScrollView scroll = new ScrollView(activity);
        TextView log = new TextView(activity);
        log.setTextIsSelectable(true);
        scroll.addView(log);
        this.root = scroll;
        this.scrollView = scroll;
        this.logView = log;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Variant 0, the device list sheet (dialog_device). The three header icons serve the sheets
     * that share the layout: mode/keep/history when syncing, history as the primary and keep as
     * the secondary button when casting, keep as the action and history as the extra icon when
     * picking a device.
     */
    public static DanmakuSettingsBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_device, container, false);
        DanmakuSettingsBinding binding = new DanmakuSettingsBinding(0);
        binding.root = view;
        binding.title = view.findViewById(R.id.title);
        binding.recycler = binding.recyclerView = binding.deviceList = view.findViewById(R.id.recycler);
        binding.modeView = view.findViewById(R.id.mode);
        binding.keepView = binding.secondaryButton = binding.actionIcon = view.findViewById(R.id.keep);
        binding.historyView = binding.primaryButton = binding.extraIcon = view.findViewById(R.id.history);
        return binding;
    }

    /**
     * Variant 1, the push dialog (dialog_push_play): a title, one input and two buttons.
     */
    public static DanmakuSettingsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_push_play, null, false);
        DanmakuSettingsBinding binding = new DanmakuSettingsBinding(1);
        binding.root = view;
        binding.title = view.findViewById(R.id.title);
        binding.inputLayout = view.findViewById(R.id.inputLayout);
        binding.input = view.findViewById(R.id.input);
        binding.negative = view.findViewById(R.id.negative);
        binding.positive = view.findViewById(R.id.positive);
        return binding;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
