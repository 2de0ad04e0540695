package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * The base of the app's pages. A page makes its binding in createView; once the view exists,
 * initView, setupListeners and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {

    public abstract ViewBinding createView(LayoutInflater inflater, ViewGroup container);

    public void initView() {
    }

    public void setupListeners() {
    }

    public void initData() {
    }

    // True when the page keeps pages of its own on a back stack.
    public boolean hasBackStack() {
        return false;
    }

    // Back pressed while the page shows: false when the page used it, true to let the activity go back.
    public boolean onBackPressed() {
        return true;
    }

    public BaseActivity requireBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupListeners();
        initData();
    }
}
