/*
 * Picks one ScrollFeedbackHandler for a NestedScrollView at construction, based on the running
 * platform level.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class EdgeEffectHolder {
    public final ScrollFeedbackHandler effect;

    public EdgeEffectHolder(NestedScrollView nestedScrollView) {
        // API 35 and later wrap the scroll view itself; earlier levels use ObjectPool.
        if (Build.VERSION.SDK_INT >= 35) {
            this.effect = new ScrollFeedbackWrapper(nestedScrollView);
        } else {
            this.effect = new ObjectPool(13);
        }
    }
}
