package unnamed;

import android.view.View;

/**
 * A view binding of a root and up to three views (second, third, fourth), or the holder of an
 * audio routing listener (handler, holder, listener, routingListener); kind tells the uses apart.
 * Other views of a binding are held by their short names (i, k, recycler).
 */
public final class AudioRouteListener implements je5, Callback2 {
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

    // The add-device dialog of the remote-trust page: i is the alias input, k the bind code input,
    // second and third the negative and positive buttons.
    public AudioRouteListener(View root, View alias, View code, View negative, View positive) {
        this.kind = 0;
        this.root = root;
        this.i = alias;
        this.k = code;
        this.second = negative;
        this.third = positive;
    }

    // Kind 29: a controller's connection request to a session: the collection of pending
    // controllers, the controller, the session and the controller's callback.
    public AudioRouteListener(int kind, Object pending, Object controller, Object session, Object callback) {
        this.kind = kind;
        this.holder = pending;
        this.second = controller;
        this.handler = session;
        this.listener = callback;
    }

    // Kind 29: the session answered the request: the controller is no longer pending and its
    // callback gets the answer.
    @Override
    public void onSuccess(Object result) {
        ((BaseCollection) holder).pending.remove(second);
        ((ResponseCallback) listener).onConnected(result);
    }

    // Kind 29: the request failed: the controller is no longer pending and its callback is
    // released.
    @Override
    public void onError(Throwable th) {
        ((BaseCollection) holder).pending.remove(second);
        ((ResponseCallback) listener).release();
    }

    @Override
    public View getRoot() {
        return (View) this.root;
    }
}
