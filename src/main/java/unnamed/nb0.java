package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the resource's own size whose callbacks arrive as g (the resource is ready) and
 * m (the load was cleared; the placeholder to show, if any).
 */
public abstract class nb0 extends CustomTarget {
    public final int kind;

    public nb0(int kind) {
        this.kind = kind;
    }

    public abstract void g(Object resource);

    public abstract void m(Drawable placeholder);

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        g(resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        m(placeholder);
    }
}
