/*
 * Routes a dropdown row tap to one of two actions chosen by the constructor: mode 0 applies a
 * preset to a text field and its layout, and mode 1 stores the chosen option for a lab variable
 * and refreshes the state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;
import com.google.android.material.textfield.TextInputLayout;

public final class LabOptionClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public LabOptionClickListener(LabActivity activity, EditText text, TextInputLayout layout) {
        this.mode = 0;
        this.first = text;
        this.second = layout;
    }

    public LabOptionClickListener(LabState state, LabModels.Variable variable) {
        this.mode = 1;
        this.first = state;
        this.second = variable;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                EditText text = (EditText) this.first;
                TextInputLayout layout = (TextInputLayout) this.second;
                // The position indexes presets directly, so the adapter rows must follow that
                // array's order.
                String value = LabActivity.presets[position];
                LabActivity.applyPreset(text, layout, value);
                return;
            default:
                break;
        }

        LabState state = (LabState) this.first;
        LabModels.Variable variable = (LabModels.Variable) this.second;
        // The position indexes the variable's options list, and the option value is stored under
        // the variable key before refresh runs.
        LabModels.Option option = variable.options.get(position);
        state.values.put(variable.key, option.value);
        state.refresh();
    }
}
