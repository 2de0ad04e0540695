package unnamed;

import java.util.List;

/**
 * A parsed animated value: its keyframes, whether it never changes, and the animation that plays
 * it.
 */
public interface AnimatableValue {
    o42 createValue();

    List getKeyframes();

    boolean isStatic();
}
