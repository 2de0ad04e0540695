/*
 * Starts a transition on a view group at most once while that root is pending. It uses the given
 * or the default transition as a clone, calls w(sceneRoot) on each transition recorded for the
 * root on this thread, and registers a listener that holds the clone and the root. Running
 * transitions are kept in a per-thread object behind a weak reference.
 */
package unnamed;

import android.view.ViewGroup;

import com.lanmo.android.lab.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SceneTransitions {

    public static final qi sDefaultTransition = new qi();
    public static final ThreadLocal sRunningTransitions = new ThreadLocal<>();
    public static final ArrayList sPendingTransitions = new ArrayList();

    public static void playTransition(ViewGroup sceneRoot, c65 transition) {
        // The pending list is static and shared by all threads; this method never removes a root
        // from it, so a repeat call for a root still listed does nothing, and a root that is not
        // laid out is skipped.
        if (!sPendingTransitions.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
                transition = sDefaultTransition;
            }
            // The listener below gets this clone, not the passed or default instance.
            c65 transitionClone = transition.clone();
            ArrayList arrayList = (ArrayList) getThreadTransitions().get(sceneRoot);
            // A missing or empty list for this root skips the loop.
            if (arrayList != null && arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((c65) it.next()).w(sceneRoot);
                }
            }
            transitionClone.g(sceneRoot, true);
            Object tag = sceneRoot.getTag(R.id.transition_current_scene);
            if (tag == null) {
                sceneRoot.setTag(R.id.transition_current_scene, null);
                f65 sceneChangeSetListener = new f65();
                sceneChangeSetListener.c = transitionClone;
                sceneChangeSetListener.f = sceneRoot;
                // One listener object is registered both for attach-state changes and for
                // pre-draw, with the clone in c and the root in f.
                sceneRoot.addOnAttachStateChangeListener(sceneChangeSetListener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneChangeSetListener);
                return;
            }
            // A scene tag already set on the root cannot be handled here.
            ThrowHelper.throwClassCastException();
        }
    }

    public static ed getThreadTransitions() {
        ed arrayMap;
        ThreadLocal threadLocal = sRunningTransitions;
        // Held only weakly, so once nothing else references the object the collector may clear it,
        // and the next call creates and stores a fresh one; each thread has its own.
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null && (arrayMap = (ed) weakReference.get()) != null) {
            return arrayMap;
        }
        ed arrayMap2 = new ed(0);
        threadLocal.set(new WeakReference(arrayMap2));
        return arrayMap2;
    }
}
