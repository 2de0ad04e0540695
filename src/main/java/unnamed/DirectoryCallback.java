package unnamed;

import android.widget.EditText;

import com.tornerix.android.tv.lab.LabModels;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Takes the path picked for a lab command variable: the variable's field and value get it, and
 * the command preview shows the command with the values filled in. A cancelled pick ("") changes
 * nothing.
 */
public final class DirectoryCallback implements Consumer {
    public final EditText field;
    public final HashMap values;
    public final LabModels.Variable variable;
    public final EditText preview;
    public final LabModels.Command command;

    public DirectoryCallback(EditText field, HashMap values, LabModels.Variable variable, EditText preview, LabModels.Command command) {
        this.field = field;
        this.values = values;
        this.variable = variable;
        this.preview = preview;
        this.command = command;
    }

    @Override
    public void accept(Object obj) {
        String path = (String) obj;
        if (path == null || path.isEmpty()) return;
        field.setText(path);
        values.put(variable.key, path);
        if (preview == null || command == null || command.cmd == null) return;
        // Each {key} placeholder takes its value.
        String text = command.cmd;
        for (Object entry : values.entrySet()) {
            Map.Entry item = (Map.Entry) entry;
            text = text.replace("{" + item.getKey() + "}", String.valueOf(item.getValue()));
        }
        preview.setText(text);
    }
}
