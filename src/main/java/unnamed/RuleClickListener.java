package unnamed;

import android.view.View;

/**
 * Clicks on a proxy rule row: kind 0 edits the rule, kind 1 deletes it.
 */
public final class RuleClickListener implements View.OnClickListener {
    public final ProxyRuleAdapter adapter;
    public final ProxyRuleHolder holder;
    public final int kind;

    public RuleClickListener(ProxyRuleAdapter adapter, ProxyRuleHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The holder's position is mapped to the rules index; a row being removed is ignored.
        int index = adapter.toSourceIndex(holder.getBindingAdapterPosition());
        if (index < 0) return;
        if (kind == 0) adapter.host.editRule(index);
        else adapter.host.deleteRule(index);
    }
}
