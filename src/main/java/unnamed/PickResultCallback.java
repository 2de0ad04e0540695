package unnamed;

import android.widget.EditText;

import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;

import java.util.function.Consumer;

/**
 * Takes the path a file chooser picked. Kind 2: a file or folder variable of a lab form; the path
 * goes into the variable's field and value, and the form's command is shown again. An empty path
 * (nothing picked) changes nothing.
 */
public final class PickResultCallback implements Consumer {
    public final int kind;
    public final LabState state;
    public final EditText input;
    public final LabModels.Variable variable;

    public PickResultCallback(int kind, LabState state, EditText input, LabModels.Variable variable) {
        this.kind = kind;
        this.state = state;
        this.input = input;
        this.variable = variable;
    }

    @Override
    public void accept(Object obj) {
        String path = (String) obj;
        if (path == null || path.isEmpty()) return;
        input.setText(path);
        state.values.put(variable.key, path);
        state.notifyChanged();
    }
}
