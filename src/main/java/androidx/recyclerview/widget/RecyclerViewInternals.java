package androidx.recyclerview.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The package-private parts of RecyclerView that the app's copy of its adapter-update callback
 * (unnamed.RecyclerViewHelper) works on: the child list with its hidden views, the view holders'
 * positions, flags and payloads, the recycler's cache and the flags of a pending layout. It sits in
 * RecyclerView's package only to reach them.
 */
public final class RecyclerViewInternals {

    public static boolean verboseLogging() {
        return RecyclerView.sVerboseLoggingEnabled;
    }

    public static RecyclerView.ViewHolder findViewHolderForPosition(RecyclerView recycler, int position, boolean checkNewPosition) {
        return recycler.findViewHolderForPosition(position, checkNewPosition);
    }

    public static List<View> hiddenViews(RecyclerView recycler) {
        return recycler.mChildHelper.mHiddenViews;
    }

    // Children counted with the hidden ones.
    public static int childCount(RecyclerView recycler) {
        return recycler.mChildHelper.getUnfilteredChildCount();
    }

    public static View childAt(RecyclerView recycler, int index) {
        return recycler.mChildHelper.getUnfilteredChildAt(index);
    }

    public static RecyclerView.ViewHolder holderOf(View child) {
        return RecyclerView.getChildViewHolderInt(child);
    }

    public static int position(RecyclerView.ViewHolder holder) {
        return holder.mPosition;
    }

    public static int flags(RecyclerView.ViewHolder holder) {
        return holder.mFlags;
    }

    public static boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return holder.shouldIgnore();
    }

    public static void addFlags(RecyclerView.ViewHolder holder, int flags) {
        holder.addFlags(flags);
    }

    public static void offsetPosition(RecyclerView.ViewHolder holder, int offset, boolean applyToPreLayout) {
        holder.offsetPosition(offset, applyToPreLayout);
    }

    public static List<Object> payloads(RecyclerView.ViewHolder holder) {
        return holder.mPayloads;
    }

    public static void setPayloads(RecyclerView.ViewHolder holder, List<Object> payloads) {
        holder.mPayloads = payloads;
    }

    // The read-only view of the payloads that the adapter is given.
    public static void setUnmodifiablePayloads(RecyclerView.ViewHolder holder, List<Object> payloads) {
        holder.mUnmodifiedPayloads = payloads;
    }

    public static void markInsetsDirty(View child) {
        ((RecyclerView.LayoutParams) child.getLayoutParams()).mInsetsDirty = true;
    }

    public static RecyclerView.Recycler recycler(RecyclerView recycler) {
        return recycler.mRecycler;
    }

    public static ArrayList<RecyclerView.ViewHolder> cachedViews(RecyclerView.Recycler recycler) {
        return recycler.mCachedViews;
    }

    public static void recycleCachedViewAt(RecyclerView.Recycler recycler, int index) {
        recycler.recycleCachedViewAt(index);
    }

    public static void markStructureChanged(RecyclerView recycler) {
        recycler.mState.mStructureChanged = true;
    }

    public static void markItemsChanged(RecyclerView recycler) {
        recycler.mItemsChanged = true;
    }

    public static void markItemsAddedOrRemoved(RecyclerView recycler) {
        recycler.mItemsAddedOrRemoved = true;
    }
}
