/*
 * Routes a view's focus change to one of three handlers, chosen by the kind fixed at construction.
 * Target and argument are cast to the types that kind expects. Kind 0 refreshes a button from its
 * selected state. Kind 1 switches tabs when one of two tab labels gains focus. Any other kind
 * passes the focused view, the item's value and the focus flag on to a play view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FocusChangeDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The casts run only when focus changes, so a kind paired with the wrong target or
        // argument type surfaces as a ClassCastException at that moment.
        switch (kind) {
            case 0: {
                ButtonFocusHandler handler = (ButtonFocusHandler) target;
                MaterialButton button = (MaterialButton) argument;
                // The focus flag is not passed here, so the button's selection drives the update
                // on both gaining and losing focus.
                handler.updateState(button, button.isSelected());
                return;
            }
            case 1: {
                ApkPushPresenter presenter = (ApkPushPresenter) target;
                TextView textView = (TextView) argument;
                if (hasFocus) {
                    DanmakuSettingsBinding binding = (DanmakuSettingsBinding) presenter.binding;
                    // Views are matched by identity against the binding's two tab views; losing
                    // focus, or any other view, changes nothing.
                    if (textView == (MaterialTextView) binding.firstTab) {
                        presenter.selectTab(0);
                    } else if (textView == (MaterialTextView) binding.secondTab) {
                        presenter.selectTab(1);
                    }
                }
                return;
            }
            default: {
                FragmentHolder adapter = (FragmentHolder) target;
                FocusArgument item = (FocusArgument) argument;
                ((PlayView) adapter.owner).onItemFocus((MaterialTextView) view, item.value(), hasFocus);
                return;
            }
        }
    }
}
