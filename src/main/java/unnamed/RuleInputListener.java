package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The done key of the rule field of the novel (flag 1) or comic (flag 0) site dialog: the typed
 * rule becomes a chip.
 */
public final class RuleInputListener implements TextView.OnEditorActionListener {
    public final SiteFilterController filter;
    public final TextView input;
    public final int flag;

    public RuleInputListener(SiteFilterController filter, TextView input, int flag) {
        this.filter = filter;
        this.input = input;
        this.flag = flag;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        filter.onInputSubmit((EditText) input);
        return true;
    }
}
