/*
 * Shows a grid of episodes and reports the one the user picks to the parent fragment. createView
 * inflates the layout and keeps the binding, initView then configures the recycler view from the
 * fragment arguments, and the adapter calls back into onEpisodeSelected.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.lanmo.android.lab.R;

public class EpisodeFragment extends BaseFragment implements EpisodeCallback {

    public CommentHeader binding;


    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_episode, container, false);
        // If inflation gives no view, the missing root is reported and null is returned in place
        // of a binding.
        if (view != null) {
            this.binding = new CommentHeader((CustomRecyclerView) view, (CustomRecyclerView) view, 21);
            return this.binding;
        }
        ErrorReporter2.missingView("rootView");
        return null;
    }


    /**
     * Must run after createView because it reads binding, and needs the arguments spanCount and
     * items; the list finally scrolls so the adapter's reported position is in view.
     */
    @Override
    public final void initView() {
        ((CustomRecyclerView) binding.view).setHasFixedSize(true);
        ((CustomRecyclerView) binding.view).setItemAnimator(null);
        ((CustomRecyclerView) binding.view).setLayoutManager(new GridLayoutManager(requireContext(), requireArguments().getInt("spanCount")));
        ((CustomRecyclerView) binding.view).addItemDecoration(new SpacingDecoration(requireArguments().getInt("spanCount"), 8));
        ((CustomRecyclerView) binding.view).setAdapter(new AdapterHolder(this, requireArguments().getParcelableArrayList("items")));
        ((CustomRecyclerView) binding.view).scrollToPosition(((AdapterHolder) ((CustomRecyclerView) binding.view).getAdapter()).getPosition());
    }


    @Override
    public final void onEpisodeSelected(Episode episode) {
        // The parent fragment manager delivers this bundle to whatever listener is registered
        // there for the key episode.
        Bundle bundle = new Bundle();
        bundle.putParcelable("episode", episode);
        getParentFragmentManager().setFragmentResult("episode", bundle);
    }
}
