/*
 * Pager adapter that builds one FolderFragment per class in the host's type list and keeps, by
 * position, both the live fragments and the saved states of pages that have left. instantiateItem
 * and destroyItem only queue adds and removes on one shared transaction, and those changes apply
 * when finishUpdate commits it. saveState and restoreState carry both lists through a Bundle so
 * pages come back with their state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public final class StatePagerAdapter extends PagerAdapterBase {
    public final FragmentManager manager;
    /**
     * Pending transaction, created lazily by instantiateItem or destroyItem and reset to null by
     * finishUpdate.
     */
    public FragmentTransaction transaction = null;
    /**
     * Indexed by page position; a null hole means there is no state to restore.
     */
    public final ArrayList savedStates = new ArrayList();
    /**
     * Live fragment per position; a null entry means the page must be created again.
     */
    public final ArrayList fragments = new ArrayList();
    public Fragment currentPrimary = null;
    public boolean transactionRunning;
    public final VodFragment host;

    public StatePagerAdapter(VodFragment vodFragment, FragmentManager fragmentManager) {
        this.host = vodFragment;
        this.manager = fragmentManager;
    }

    @Override
    public final void finishUpdate() {
        // The commit runs at most once per pending transaction; the flag blocks re-entry
        // while it runs.
        if (this.transaction != null) {
            if (!this.transactionRunning) {
                try {
                    this.transactionRunning = true;
                    this.transaction.commitNowAllowingStateLoss();
                } finally {
                    this.transactionRunning = false;
                }
            }
            // The pending transaction is dropped even when the commit was skipped because of re-entry.
            this.transaction = null;
        }
    }

    @Override
    public final int getCount() {
        // The page count is the current size of the host's type adapter list.
        return ((ArrayList) this.host.typeAdapter.items).size();
    }

    @Override
    public final Fragment instantiateItem(ViewGroup container, int position) {
        ArrayList fragments = this.fragments;
        // A fragment still cached at this position is returned as is, without touching the
        // transaction.
        if (fragments.size() > position) {
            Fragment fragment = (Fragment) fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }
        if (this.transaction == null) {
            this.transaction = this.manager.beginTransaction();
        }
        com.tornerix.android.tv.bean.Class cls = this.host.typeAdapter.getClassAt(position);
        // A new page is a folder for the class at this position under the current site's key.
        FolderFragment createFolder = FolderFragment.createFolder(VodFragment.currentSite().getKey(), cls, 4);
        ArrayList states = this.savedStates;
        // State saved when the page was destroyed is handed back before the fragment is added.
        if (states.size() > position) {
            Fragment.SavedState fragmentState = (Fragment.SavedState) states.get(position);
            if (fragmentState != null) {
                if (createFolder.isAdded()) {
                    Logger2.error("Fragment already added");
                    return null;
                }
                createFolder.setInitialSavedState(fragmentState);
            }
        }
        // Pads with nulls so set at this position works; for example, size 2 and position 4 append
        // three nulls.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start hidden; setPrimaryItem makes the shown one visible.
        createFolder.setMenuVisibility(false);
        createFolder.setUserVisibleHint(false);
        fragments.set(position, createFolder);
        this.transaction.add(container.getId(), createFolder);
        return createFolder;
    }

    /**
     * The page leaves the pager: its state is kept by position, so instantiateItem can give it
     * back when the page returns.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.transaction == null) {
            this.transaction = this.manager.beginTransaction();
        }
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }
        // A fragment that is not added has no state to save, so null is stored for its position.
        this.savedStates.set(position, fragment.isAdded() ? this.manager.saveFragmentInstanceState(fragment) : null);
        if (this.fragments.size() > position) {
            this.fragments.set(position, null);
        }
        // The removal is only queued here and takes effect when finishUpdate commits.
        this.transaction.remove(fragment);
        if (fragment == this.currentPrimary) {
            this.currentPrimary = null;
        }
    }

    // The page shown becomes visible to the menu and the user; the one before is hidden.
    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentPrimary) {
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    // Saved under the keys restoreState reads: "states" and "f" followed by the position.
    @Override
    public final Parcelable saveState() {
        Bundle bundle = null;
        // Returns null when there are no saved states and no added fragments, so an empty adapter
        // saves nothing.
        if (!this.savedStates.isEmpty()) {
            bundle = new Bundle();
            bundle.putParcelableArray("states", (Fragment.SavedState[]) this.savedStates.toArray(new Fragment.SavedState[0]));
        }
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = (Fragment) this.fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Each added fragment is stored by reference under f plus its position, for
                // example f2 for position 2.
                this.manager.putFragment(bundle, "f" + i, fragment);
            }
        }
        return bundle;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            ArrayList states = this.savedStates;
            // What the bundle holds replaces both lists instead of being merged into them.
            states.clear();
            ArrayList fragments = this.fragments;
            fragments.clear();
            if (parcelableArray != null) {
                for (int i = 0; i < parcelableArray.length; i++) {
                    states.add((Fragment.SavedState) parcelableArray[i]);
                }
            }
            for (String next : bundle.keySet()) {
                if (next.startsWith("f")) {
                    // The digits after f give the position, so f3 puts the fragment back at index
                    // 3 with nulls before it.
                    int parseInt = Integer.parseInt(next.substring(1));
                    Fragment fragment = this.manager.getFragment(bundle, next);
                    if (fragment != null) {
                        while (fragments.size() <= parseInt) {
                            fragments.add(null);
                        }
                        // Restored fragments are hidden from the menu, and their user-visible hint
                        // is left unchanged.
                        fragment.setMenuVisibility(false);
                        fragments.set(parseInt, fragment);
                    } else {
                        // A key whose fragment the manager cannot find is logged and skipped.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(next));
                    }
                }
            }
        }
    }

    @Override
    public final void startUpdate(PagerView pager) {
        // An id of -1 is View.NO_ID, so a pager without an id is reported through
        // ErrorHelper.fail.
        if (pager.getId() == -1) {
            ErrorHelper.fail(this, " requires a view id", "ViewPager with adapter ");
        }
    }
}
