/*
 * Follows window-insets animations for an InsetsHost and its list of InsetsWatcher objects.
 * onStart records which edges differ between the lower and upper insets for each animation whose
 * type mask shares a bit with 519. onPrepare increments each watcher's runningCount and onEnd
 * decrements it and drops the recorded edges. onProgress turns the recorded edges into a rectangle
 * of per-edge fractions. The changeFlags map is the state shared between these callbacks, and only
 * onStart fills it.
 */
package unnamed;

import android.graphics.RectF;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsChangeListener extends BaseDecoder {
    public final InsetsHost owner;
    /**
     * Animation to a 4-bit mask of changed edges: 1 left, 2 top, 4 right, 8 bottom.
     */
    public final HashMap changeFlags;

    public InsetsChangeListener(InsetsHost owner) {
        super(6);
        this.owner = owner;
        this.changeFlags = new HashMap<>();
    }

    @Override
    public final void onEnd(AnimationInfo animation) {
        ArrayList watchers = this.owner.watchers;
        // Animations whose type mask shares no bit with 519 leave the counts and the flags
        // untouched.
        if ((animation.impl.getTypeMask() & 519) != 0) {
            this.changeFlags.remove(animation);
            for (int size = watchers.size() - 1; size >= 0; size--) {
                InsetsWatcher watcher = (InsetsWatcher) watchers.get(size);
                int count = watcher.runningCount;
                boolean wasRunning = count > 0;
                count--;
                watcher.runningCount = count;
                // The views branch runs only when the count drops from a positive value to exactly
                // zero.
                if (wasRunning && count == 0) {
                    ArrayList views = watcher.views;
                    int last = views.size() - 1;
                    // A watcher with at least one view makes this throw the error built by
                    // TextUtil.indexError; only an empty views list lets the loop go on.
                    if (last >= 0) {
                        throw TextUtil.indexError(last, views);
                    }
                }
            }
        }
    }

    @Override
    public final void onPrepare(AnimationInfo animation) {
        ArrayList watchers = this.owner.watchers;
        if ((animation.impl.getTypeMask() & 519) != 0) {
            for (int size = watchers.size() - 1; size >= 0; size--) {
                ((InsetsWatcher) watchers.get(size)).runningCount++;
            }
        }
    }

    @Override
    public final InsetsCompat onProgress(InsetsCompat insetsCompat, List list) {
        ArrayList watchers = this.owner.watchers;
        // Each edge starts at 1.0 and takes the animation's fraction only where its flags mark it;
        // e.g. flags 5 (left, right) at fraction 0.4 give left 0.4, top 1.0, right 0.4, bottom
        // 1.0. The list is walked from the end, so for a shared edge the earliest animation in the
        // list writes last.
        RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        for (int size = list.size() - 1; size >= 0; size--) {
            AnimationInfo animation = (AnimationInfo) list.get(size);
            Integer num = (Integer) this.changeFlags.get(animation);
            if (num != null) {
                int intValue = num.intValue();
                float fraction = animation.impl.getFraction();
                if ((intValue & 1) != 0) {
                    rectF.left = fraction;
                }
                if ((intValue & 2) != 0) {
                    rectF.top = fraction;
                }
                if ((intValue & 4) != 0) {
                    rectF.right = fraction;
                }
                if ((intValue & 8) != 0) {
                    rectF.bottom = fraction;
                }
            }
        }
        Insets.max(insetsCompat.impl.getInsets(519), insetsCompat.impl.getInsets(64));
        for (int size2 = watchers.size() - 1; size2 >= 0; size2--) {
            ArrayList views = ((InsetsWatcher) watchers.get(size2)).views;
            int size3 = views.size() - 1;
            // As in onEnd, any watcher with views makes this throw; the insets come back unchanged
            // only when every views list is empty.
            if (size3 >= 0) {
                throw TextUtil.indexError(size3, views);
            }
        }
        return insetsCompat;
    }

    @Override
    public final Owner onStart(AnimationInfo animation, Owner owner) {
        if ((animation.impl.getTypeMask() & 519) != 0) {
            Insets lower = (Insets) owner.lower;
            Insets upper = (Insets) owner.upper;
            // Bit per edge (left, top, right, bottom) whose inset changes.
            int i = lower.left == upper.left ? 0 : 1;
            if (lower.top != upper.top) {
                i |= 2;
            }
            if (lower.right != upper.right) {
                i |= 4;
            }
            if (lower.bottom != upper.bottom) {
                i |= 8;
            }
            // Kept for onProgress; e.g. lower (0,0,0,0) and upper (0,48,0,0) differ only at the
            // top, giving 2.
            this.changeFlags.put(animation, Integer.valueOf(i));
        }
        return owner;
    }
}
