/*
 * FragmentHost that looks up views inside the wrapped ClientContext's view. findViewById logs an
 * error and returns null while that view is null, and hasView reports the same condition.
 */
package unnamed;

import android.view.View;

public final class FragmentViewAdapter extends FragmentHost {
    public final ClientContext fragment;

    public FragmentViewAdapter(ClientContext fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public View findViewById(int id) {
        View view = fragment.view;
        if (view == null) {
            Logger2.error(HashUtils.join("Fragment ", fragment, " does not have a view"));
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public boolean hasView() {
        return fragment.view != null;
    }
}
