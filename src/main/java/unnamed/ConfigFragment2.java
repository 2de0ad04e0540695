package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.reflect.TypeToken;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabSettings;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The proxy rules dialog: rules are edited as a list (drag to reorder, tap to edit) or as text,
 * one rule a line ("hosts url", hosts comma separated, "*" for every host, no url for the
 * default proxy). Saving stores them and hands them to the app's HTTP clients.
 */
public final class ConfigFragment2 extends BaseDialogFragment {
    public static final String KEY = "proxy_rules";

    public static final class Binding {
        public View root;
        public MaterialButtonToggleGroup modeGroup;
        public RecyclerView list;
        public MaterialTextView empty;
        public TextInputEditText rulesText;
        public MaterialButton add;
        public MaterialButton proxyTest;
    }

    public Binding binding;
    public ProxyRuleAdapter adapter;
    // Runs after the rules were saved.
    public Runnable callback;
    public boolean textMode;
    public boolean testing;

    @Override
    public final DialogBuilder createDialogBuilder() {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_proxy_rules, null, false);
        binding = new Binding();
        binding.root = view;
        binding.modeGroup = view.findViewById(R.id.modeGroup);
        binding.list = view.findViewById(R.id.list);
        binding.empty = view.findViewById(R.id.empty);
        binding.rulesText = view.findViewById(R.id.rulesText);
        binding.add = view.findViewById(R.id.add);
        binding.proxyTest = view.findViewById(R.id.proxyTest);
        adapter = new ProxyRuleAdapter(this);
        adapter.rules.addAll(load());
        adapter.dragCallback = new ItemTouchHelper(new DragCallback(this, 2));
        adapter.dragCallback.attachToRecyclerView(binding.list);
        binding.list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.list.setAdapter(adapter);
        binding.modeGroup.check(R.id.uiMode);
        binding.modeGroup.addOnButtonCheckedListener((group, id, checked) -> {
            if (checked) switchMode(id == R.id.textMode);
        });
        binding.add.setOnClickListener(v -> editRule(-1));
        binding.proxyTest.setOnClickListener(v -> testProxy());
        refreshList();
        return ThemeUtil.createBuilder(requireActivity()).setTitle(R.string.setting_proxy_rules).setView(view)
                .setPositiveButton(R.string.dialog_positive, (dialog, which) -> save())
                .setNegativeButton(R.string.dialog_negative, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    // The saved rules.
    public static List<ProxyRule> load() {
        List<ProxyRule> rules = App.instance.gson.fromJson(Prefs.getString(KEY, "[]"), new TypeToken<List<ProxyRule>>() {}.getType());
        return rules == null ? new ArrayList<>() : rules;
    }

    // The default proxy rules without a url go through: the global proxy when it is on.
    public final String W0() {
        return LabSettings.isGlobalProxyEnabled() ? "127.0.0.1:" + LabSettings.getGlobalProxyPort() : "";
    }

    public final String T(int resId) {
        return getString(resId);
    }

    public final String U(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Shows the rules as text (true) or as the list (false); the text is parsed back into the
     * rules when leaving text mode.
     */
    public final void switchMode(boolean text) {
        if (binding == null || text == textMode) return;
        if (text) {
            StringBuilder builder = new StringBuilder();
            for (Object item : adapter.rules) {
                ProxyRule rule = (ProxyRule) item;
                String hosts = rule.host == null || rule.host.trim().isEmpty() ? "*" : rule.host.trim();
                builder.append(hosts);
                if (rule.url != null && !rule.url.trim().isEmpty()) builder.append(' ').append(rule.url.trim());
                builder.append('\n');
            }
            binding.rulesText.setText(builder.toString().trim());
        } else {
            adapter.rules.clear();
            adapter.rules.addAll(parse(String.valueOf(binding.rulesText.getText())));
        }
        textMode = text;
        binding.rulesText.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.add.setVisibility(text ? View.GONE : View.VISIBLE);
        refreshList();
    }

    // One rule a line: the hosts, then the optional proxy url; blank lines are skipped.
    public static List<ProxyRule> parse(String text) {
        List<ProxyRule> rules = new ArrayList<>();
        for (String line : text.split("\n")) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts[0].isEmpty()) continue;
            ProxyRule rule = new ProxyRule();
            rule.host = parts[0].equals("*") ? "" : parts[0];
            rule.url = parts.length > 1 ? parts[1].trim() : "";
            rules.add(rule);
        }
        return rules;
    }

    // Renumbers the rows and shows the empty text when there are no rules.
    public final void refreshList() {
        if (binding == null) return;
        adapter.notifyDataSetChanged();
        boolean empty = adapter.rules.isEmpty();
        binding.list.setVisibility(textMode || empty ? View.GONE : View.VISIBLE);
        binding.empty.setVisibility(!textMode && empty ? View.VISIBLE : View.GONE);
    }

    // Edits the rule at index, or adds a new one with index -1.
    public final void editRule(int index) {
        ProxyRule rule = index < 0 ? new ProxyRule() : (ProxyRule) adapter.rules.get(index);
        LinearLayout form = new LinearLayout(requireActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp(20);
        form.setPadding(padding, padding, padding, 0);
        EditText hosts = new EditText(requireActivity());
        hosts.setHint(R.string.setting_proxy_rule_hosts);
        hosts.setText(rule.host);
        EditText url = new EditText(requireActivity());
        url.setHint(R.string.setting_proxy_rule_url);
        url.setText(rule.url);
        form.addView(hosts);
        form.addView(url);
        ThemeUtil.createBuilder(requireActivity()).setView(form)
                .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                    rule.host = hosts.getText().toString().trim();
                    rule.url = url.getText().toString().trim();
                    if (index < 0) adapter.rules.add(rule);
                    refreshList();
                })
                .setNegativeButton(R.string.dialog_negative, null).show();
    }

    public final void deleteRule(int index) {
        adapter.rules.remove(index);
        refreshList();
    }

    /**
     * Connects to the proxy of the first rule that names one (else the default proxy) and reports
     * through DeferredAction2 kind 16; the button stays disabled while the test runs.
     */
    public final void testProxy() {
        if (testing) return;
        if (textMode) switchMode(false);
        String address = W0();
        Proxy proxy = null;
        for (Object item : adapter.rules) {
            proxy = ((ProxyRule) item).toProxy();
            if (proxy != null) {
                address = ((ProxyRule) item).url.trim();
                break;
            }
        }
        if (proxy == null && !TextUtils.isEmpty(address)) {
            proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", LabSettings.getGlobalProxyPort()));
        }
        if (proxy == null) {
            MessageUtil.showToast(T(R.string.setting_proxy_rule_use_default_empty));
            return;
        }
        testing = true;
        binding.proxyTest.setEnabled(false);
        InetSocketAddress target = (InetSocketAddress) proxy.address();
        String label = address;
        DelayedExecutor.execute(() -> {
            boolean ok;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(target.getHostString(), target.getPort()), 3000);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            App.post(new DeferredAction2(this, new FlagValue(ok, label), 16));
        });
    }

    // Stores the rules and hands them to the HTTP clients; cached choices are dropped.
    public final void save() {
        if (textMode) switchMode(false);
        List<ProxyRule> rules = new ArrayList<>();
        for (Object item : adapter.rules) rules.add((ProxyRule) item);
        Prefs.put(App.instance.gson.toJson(rules), KEY);
        ProxySettings settings = HttpClients.shared.proxySettings;
        settings.entries.clear();
        settings.entries.addAll(rules);
        settings.cache.clear();
        if (callback != null) callback.run();
    }
}
