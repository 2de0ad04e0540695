package unnamed;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of buttons of which one is chosen, keyed by value. The chosen button shows as selected;
 * a button that neither is chosen nor has focus is dimmed.
 */
public class ButtonFocusHandler {
    public final LinkedHashMap<String, MaterialButton> buttons = new LinkedHashMap<>();
    public String selected;

    public void select(String key) {
        selected = key;
        update();
    }

    public void update() {
        for (Map.Entry<String, MaterialButton> entry : buttons.entrySet()) {
            updateState(entry.getValue(), entry.getKey().equals(selected));
        }
    }

    public void updateState(MaterialButton button, boolean selected) {
        button.setSelected(selected);
        button.setAlpha(selected || button.hasFocus() ? 1.0f : 0.6f);
    }
}
