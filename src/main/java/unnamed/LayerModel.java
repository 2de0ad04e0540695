package unnamed;

import java.util.List;

/**
 * Description of one layer of an animation: its name and the keyframes that say when it is shown
 * (value 1) or hidden (value 0).
 */
public final class LayerModel {
    public final String name;
    public final List inOutKeyframes;

    public LayerModel(String name, List inOutKeyframes) {
        this.name = name;
        this.inOutKeyframes = inOutKeyframes;
    }

    // One line per layer, after the given indent.
    public String a(String prefix) {
        return prefix + name + "\n";
    }

    @Override
    public String toString() {
        return a("");
    }
}
