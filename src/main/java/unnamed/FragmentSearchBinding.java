/*
 * Holds the views of the search screen, each passed once to the constructor and kept in a final
 * field, and returns the outer layout through getRoot. No view is inflated or looked up here, so
 * the caller builds the binding from views it already has, and needs a new binding to change any
 * of them.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of the search screen (fragment_search).
 */
public final class FragmentSearchBinding implements je5 {
    /**
     * getRoot returns this same object.
     */
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat hotGroup;
    public final RecyclerView hotMovieRecycler;
    public final RecyclerView hotTvRecycler;
    public final RecyclerView hotVarietyRecycler;
    public final TextInputEditText keyword;
    public final MaterialTextView recordLabel;
    public final RecyclerView recordRecycler;
    public final MaterialToolbar toolbar;
    public final MaterialTextView wordLabel;
    public final RecyclerView wordRecycler;

    /**
     * The eleven arguments are stored as passed, with no null check. Several parameters share a
     * type (two LinearLayoutCompat, five RecyclerView, two MaterialTextView), so swapping two of
     * them still compiles but binds the wrong view.
     */
    public FragmentSearchBinding(LinearLayoutCompat root, LinearLayoutCompat hotGroup, RecyclerView hotMovieRecycler, RecyclerView hotTvRecycler, RecyclerView hotVarietyRecycler, TextInputEditText keyword, MaterialTextView recordLabel, RecyclerView recordRecycler, MaterialToolbar toolbar, MaterialTextView wordLabel, RecyclerView wordRecycler) {
        this.root = root;
        this.hotGroup = hotGroup;
        this.hotMovieRecycler = hotMovieRecycler;
        this.hotTvRecycler = hotTvRecycler;
        this.hotVarietyRecycler = hotVarietyRecycler;
        this.keyword = keyword;
        this.recordLabel = recordLabel;
        this.recordRecycler = recordRecycler;
        this.toolbar = toolbar;
        this.wordLabel = wordLabel;
        this.wordRecycler = wordRecycler;
    }

    /**
     * Callers get the root view as a plain View, without depending on its layout type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
