/*
 * Shows proxy rules from the rules list in a RecyclerView, optionally in reverse order. Binding
 * turns a displayed position into a list index, then fills the row with a 1-based number, the
 * hosts (or "*"), and the URL or a default-proxy label from the host fragment. Row, delete and
 * drag handlers are attached on each bind. View holders are created only when all five required
 * views are found in the inflated layout.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

public final class ProxyRuleAdapter extends RecyclerAdapter {

  public final ConfigFragment2 host;
  public final ArrayList rules;
  public androidx.recyclerview.widget.ItemTouchHelper dragCallback;
  /**
   * When true, position 0 shows the last rule. toDisplayIndex and toSourceIndex both depend on it.
   */
  public boolean reversed;

  public ProxyRuleAdapter(ConfigFragment2 host) {
    this.rules = new ArrayList<>();
    this.host = host;
  }

  @Override
  public final int getItemCount() {
    return rules.size();
  }

  @Override
  public final void onBindViewHolderItem(RecyclerHolder rh, int frag) {
    ProxyRuleHolder holder = (ProxyRuleHolder) rh;
    // Example: with 5 rules and reversed set, position 0 maps to index 4, so the row shows number
    // "5".
    int prefixLen = toDisplayIndex(frag);
    ProxyRule rule = (ProxyRule) rules.get(prefixLen);

    ((MaterialTextView) holder.binding.number).setText(String.valueOf(prefixLen + 1));
    TextView label = (MaterialTextView) holder.binding.hosts;
    MaterialTextView text = (MaterialTextView) holder.binding.url;

    // A host that is null, empty or only spaces is shown as "*".
    String hosts = rule.host == null ? "" : rule.host.trim();
    String target;
    if (TextUtils.isEmpty(hosts)) {
      hosts = "*";
    }
    label.setText(hosts);

    target = rule.url == null ? "" : rule.url.trim();
    // An empty URL shows a label built from the fragment's W0() value. If that value is empty too,
    // a separate fixed string is shown.
    if (TextUtils.isEmpty(target)) {
      ConfigFragment2 cf = host;
      String fallback = cf.W0();
      target = TextUtils.isEmpty(fallback)
          ? cf.T(R.string.setting_proxy_rule_use_default_empty)
          : cf.U(R.string.setting_proxy_rule_use_default, fallback);
    }
    text.setText(target);
    // The dimming tests the untrimmed URL, so a URL of only spaces shows the fallback text but
    // stays at full opacity.
    text.setAlpha(TextUtils.isEmpty(rule.url) ? 0.68f : 1f);

    LinearLayoutCompat rootView = (LinearLayoutCompat) holder.binding.root;
    // Listeners are created anew on every bind and capture this holder. The last argument tells
    // the row click (0) apart from the delete click (1).
    rootView.setOnClickListener(new RuleClickListener(this, holder, 0));

    AppCompatImageButton delBtn = (AppCompatImageButton) holder.binding.delete;
    delBtn.setOnClickListener(new RuleClickListener(this, holder, 1));

    AppCompatImageButton dragBtn = (AppCompatImageButton) holder.binding.drag;
    dragBtn.setOnTouchListener(new RuleTouchListener(this, holder));
  }

  @Override
  public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = ValueObject.inflate(parent, R.layout.adapter_shell_proxy_rule, parent, false);
    int id = R.id.delete;
    // The id variable tracks which view is being checked, so the error message names the missing
    // one.
    AppCompatImageButton delBtn = (AppCompatImageButton) ViewFinder.find(root, R.id.delete);
    // Any missing view is reported and a null holder is returned instead of a partial binding.
    if (delBtn == null) {
      ErrorReporter2.report("Missing required view with ID: " + root.getResources().getResourceName(id));
      return null;
    }
    id = R.id.drag;
    AppCompatImageButton dragBtn = (AppCompatImageButton) ViewFinder.find(root, R.id.drag);
    if (dragBtn == null) {
      ErrorReporter2.report("Missing required view with ID: " + root.getResources().getResourceName(id));
      return null;
    }
    id = R.id.hosts;
    MaterialTextView hosts = (MaterialTextView) ViewFinder.find(root, R.id.hosts);
    if (hosts == null) {
      ErrorReporter2.report("Missing required view with ID: " + root.getResources().getResourceName(id));
      return null;
    }
    id = R.id.number;
    MaterialTextView number = (MaterialTextView) ViewFinder.find(root, R.id.number);
    if (number == null) {
      ErrorReporter2.report("Missing required view with ID: " + root.getResources().getResourceName(id));
      return null;
    }
    id = R.id.url;
    MaterialTextView url = (MaterialTextView) ViewFinder.find(root, R.id.url);
    if (url == null) {
      ErrorReporter2.report("Missing required view with ID: " + root.getResources().getResourceName(id));
      return null;
    }
    DanmakuSettingsBinding binding = new DanmakuSettingsBinding((LinearLayoutCompat) root, delBtn, dragBtn, hosts, number, url, 2);
    return new ProxyRuleHolder(binding);
  }

  /**
   * Out-of-range positions give -1. Reversal maps idx to size-1-idx, which is its own inverse.
   * Example: with 5 rules, 1 maps to 3 and 3 maps back to 1.
   */
  public final int toSourceIndex(int idx) {
    if (idx < 0 || idx >= rules.size()) {
      return -1;
    } else if (reversed) {
      return rules.size() - 1 - idx;
    } else {
      return idx;
    }
  }

  /**
   * Unlike toSourceIndex, this method has no bounds check.
   */
  public final int toDisplayIndex(int idx) {
    return reversed ? (rules.size() - 1 - idx) : idx;
  }
}
