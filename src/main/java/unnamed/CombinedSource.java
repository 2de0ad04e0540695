/*
 * Builds three value models from a trim modifier's start, end and offset, hands each to the layer
 * and listens to all three. It then relays a change from any of them to its own listeners. Its
 * list-change callback does nothing and its name is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CombinedSource implements ChangeListener3, ValueChangeListener {
    public final ArrayList listeners = new ArrayList<>();
    public final boolean enabled;
    public final int size;
    public final ListModel inputA;
    public final ListModel inputB;
    public final ListModel inputC;

    public CombinedSource(Layer layer, TrimPathModifier model) {
        enabled = model.individualTrims;
        size = model.trimType;
        inputA = model.start.createModel();
        inputB = model.end.createModel();
        inputC = model.offset.createModel();
        layer.e(inputA);
        layer.e(inputB);
        layer.e(inputC);
        inputA.addListener(this);
        inputB.addListener(this);
        inputC.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // size() is read on every pass, so a listener added during dispatch is also notified in
        // the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            ValueChangeListener listener = (ValueChangeListener) listeners.get(i);
            listener.onValueChanged();
        }
    }

    @Override
    public void onChanged(List before, List after) {
    }

    @Override
    public String getName() {
        return null;
    }

    public void addListener(ValueChangeListener listener) {
        listeners.add(listener);
    }
}
