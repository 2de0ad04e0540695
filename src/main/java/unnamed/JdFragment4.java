/*
 * A fragment whose view is a single text field created in code. It saves whether the field had
 * focus and, when the state comes back, passes the saved bundle on to a MultiTypeCallback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A page with one text field; when it is rebuilt while the field was being edited, the keyboard
 * opens again.
 */
public final class JdFragment4 extends Fragment {
    public static final class Binding {
        public TextInputEditText primaryView;
    }

    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding is made each time the view is created, so it always points at the current
        // field.
        binding = new Binding();
        binding.primaryView = new TextInputEditText(inflater.getContext());
        return binding.primaryView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs only when there is saved state; on first creation the bundle is null.
        if (savedInstanceState != null) new MultiTypeCallback(this, 0).restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves false when no view was ever created, because binding is still null then.
        outState.putBoolean("edit", binding != null && binding.primaryView.hasFocus());
    }
}
