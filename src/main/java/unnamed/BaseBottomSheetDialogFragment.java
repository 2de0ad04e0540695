package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The base of the app's bottom sheets. A sheet makes its binding in createBinding; once the view
 * exists, initView, initEvent and bindData run in that order. When the sheet shows, the flags
 * below are applied and setupBottomSheet may size it.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void initView() {
    }

    public void initEvent() {
    }

    public void bindData() {
    }

    // Sizes and places the sheet once its dialog is shown.
    public void setupBottomSheet(InputDialog dialog) {
    }

    // Opens fully expanded instead of at the peek height.
    public boolean isExpanded() {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean isHideable() {
        return false;
    }

    // A touch outside the sheet closes it.
    public boolean isCancelableOutside() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new InputDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        bindData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!(getDialog() instanceof InputDialog)) return;
        InputDialog dialog = (InputDialog) getDialog();
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable() && isCancelableOutside());
        BottomSheetBehavior behavior = dialog.getBehavior();
        behavior.setDraggable(isDraggable());
        behavior.setHideable(isHideable());
        behavior.setSkipCollapsed(isExpanded());
        if (isExpanded()) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setupBottomSheet(dialog);
    }
}
