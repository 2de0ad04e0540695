package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;

/**
 * One running window insets animation.
 */
public final class AnimationInfo {
    public final WindowInsetsAnimationCompat impl;

    public AnimationInfo(WindowInsetsAnimationCompat impl) {
        this.impl = impl;
    }
}
