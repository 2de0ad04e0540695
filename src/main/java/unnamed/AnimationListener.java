package unnamed;

/**
 * Animation callback for two cases selected by {@code kind}: a single view whose
 * visibility is set, or a group whose finished animations are counted.
 */
public final class AnimationListener extends AnimationCallback {

    public final int kind;
    public final Object target;
    public boolean ended;
    public int value;

    // kind 0: value is the visibility applied when the animation ends
    public AnimationListener(VisibilityAnimation view, int finalVisibility) {
        this.kind = 0;
        this.target = view;
        this.value = finalVisibility;
        this.ended = false;
    }

    // kind 1: value counts the finished animations of the group
    public AnimationListener(AnimationGroup cardStack) {
        this.kind = 1;
        this.target = cardStack;
        this.ended = false;
        this.value = 0;
    }

    /**
     * For kind 0 this marks the animation ended, so the later tick leaves the view's visibility
     * alone. Kind 1 ignores cancel.
     */
    @Override
    public void cancel() {
        switch (kind) {
            case 0: {
                ended = true;
                break;
            }
            case 1: {
                break;
            }
        }
    }

    /**
     * Kind 0 makes the view visible (0 is View.VISIBLE). Kind 1 calls onStop at most once per
     * round, until tick resets ended.
     */
    @Override
    public final void stop() {
        switch (kind) {
            case 0: {
                ((VisibilityAnimation) target).view.setVisibility(0);
                return;
            }
            case 1: {
                // notify the group listener only once
                if (!ended) {
                    ended = true;
                    AnimationGroupListener listener = ((AnimationGroup) target).listener;
                    if (listener != null) {
                        listener.onStop();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void tick() {
        switch (kind) {
            case 0: {
                // apply the final visibility unless the animation was cancelled
                if (!ended) {
                    ((VisibilityAnimation) target).view.setVisibility(value);
                }
                break;
            }
            case 1: {
                // count finished animations and reset once all of them are done
                int itemsCount = value + 1;
                value = itemsCount;
                AnimationGroup cardStack = (AnimationGroup) target;
                // E.g. with 3 animations the third tick fires onReset and clears ended, so the
                // next round's stop notifies again.
                if (itemsCount == cardStack.animations.size()) {
                    AnimationGroupListener listener = cardStack.listener;
                    if (listener != null) {
                        listener.onReset();
                    }
                    value = 0;
                    ended = false;
                    cardStack.running = false;
                }
                break;
            }
        }
    }
}
