package unnamed;

import android.view.View;

/**
 * A view binding of a root and up to three views (second, third, fourth), or the holder of an
 * audio routing listener (handler, holder, listener, routingListener); kind tells the uses apart.
 * Other views of a binding are held by their short names (i, k, recycler).
 */
public final class AudioRouteListener implements je5 {
    public final int kind;
    public Object root;
    public Object second;
    public Object third;
    public Object fourth;
    public Object recycler;
    public Object i;
    public Object k;
    public Object handler;
    public Object holder;
    public Object listener;
    public Object routingListener;

    public AudioRouteListener(View root, View second, View third, View fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public View getRoot() {
        return (View) this.root;
    }
}
