/*
 * Writes a checkbox's state into a values map shared with its creator, then redraws the command
 * preview in the input field after each toggle.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.tornerix.android.tv.lab.CommandPreview;
import com.tornerix.android.tv.lab.LabModels;

import java.util.HashMap;

public final class VariableCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LabModels.Command command;
    public final EditText input;
    public final LabModels.Variable variable;
    public final HashMap values;

    public VariableCheckListener(HashMap values, LabModels.Variable variable, EditText input, LabModels.Command command) {
        this.values = values;
        this.variable = variable;
        this.input = input;
        this.command = command;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The map gets the string "true" or "false", replacing any earlier value under
        // variable.key, so render sees the updated map.
        String value = isChecked ? "true" : "false";
        values.put(variable.key, value);
        CommandPreview.render(input, command, values);
    }
}
