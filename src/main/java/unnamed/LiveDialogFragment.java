/*
 * Bottom-sheet dialog that lists the live sources from LiveConfigFactory in a RecyclerView, with
 * two layouts. The compact form is a full-height window pinned to the top end with one column. The
 * default form is a height-capped sheet with a two-column grid, or one column when nested in a
 * parent fragment. createBinding checks the layout, initView wires the adapter, layout manager and
 * max height, setupBottomSheet sizes and expands the sheet, and onResume reapplies the window
 * style and fills an empty adapter. Item events go to a LiveListener taken from the parent
 * fragment or the host activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.List;

public class LiveDialogFragment extends BaseBottomSheetDialogFragment {

    public FragmentBottomDialogLiveBinding binding;
    public LiveAdapter adapter;
    public LiveListener listener;
    public boolean compact;

    public static void showDialog(BaseActivity activity) {
        // Not shown while the activity is finishing or destroyed, or when the fragment manager's
        // state is already saved.
        if (activity.isFinishing() || activity.isDestroyed() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // A null tag means this dialog cannot later be found by tag in the fragment manager.
        new LiveDialogFragment().show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyWindowStyle(dialog);
        return dialog;
    }

    @Override
    public je5 createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_live, container, false);
        int id = R.id.recycler;
        // id always names the view being checked, so the failure message reports the first
        // required view that is missing; the title is checked but not kept in the binding.
        CustomRecyclerView recycler = (CustomRecyclerView) ViewLookup.findChild(view, R.id.recycler);
        if (recycler != null) {
            id = R.id.title;
            if ((MaterialTextView) ViewLookup.findChild(view, R.id.title) != null) {
                return binding = new FragmentBottomDialogLiveBinding((FrameLayout) view, recycler, 14);
            }
        }
        // Reached only when a lookup returned null; null is returned after the failure is raised.
        Failures.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void initView() {
        adapter = new LiveAdapter(this);
        // Uses the same nesting test that later picks the single-column layout.
        adapter.hasParent = getParentFragment() != null;

        ((CustomRecyclerView) binding.recycler).setAdapter(adapter);
        ((CustomRecyclerView) binding.recycler).setItemAnimator(null);
        ((CustomRecyclerView) binding.recycler).setHasFixedSize(true);

        if (compact) {
            ((FrameLayout) binding.root).setBackgroundResource(R.drawable.shape_dialog_control_glass_panel);
            ((FrameLayout) binding.root).getChildAt(0).setBackgroundResource(R.drawable.shape_dialog_control_glass_scrim);
            // Height 0 with weight 1 makes the recycler fill whatever space its LinearLayout
            // siblings leave, instead of using its own height.
            ViewGroup.LayoutParams params = ((CustomRecyclerView) binding.recycler).getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) params;
                linear.height = 0;
                linear.weight = 1f;
                ((CustomRecyclerView) binding.recycler).setLayoutParams(linear);
            }
        }

        RecyclerView.LayoutManager layoutManager;
        int spanCount;
        // The span count is passed to the spacing decoration so that the spacing matches the
        // column count.
        if (getParentFragment() != null || compact) {
            layoutManager = new LinearLayoutManager(requireContext());
            spanCount = 1;
        } else {
            layoutManager = new GridLayoutManager(requireContext(), 2);
            spanCount = 2;
        }
        ((CustomRecyclerView) binding.recycler).setLayoutManager(layoutManager);
        ((CustomRecyclerView) binding.recycler).addItemDecoration(new SpacingDecoration(spanCount, 12));
        int screenHeight = DisplayUtil.screenHeight(requireContext());
        int maxHeight;
        if (compact) {
            maxHeight = screenHeight;
        } else {
            // For a 2000 px screen the cap is 1440 px on a tablet and 960 px on a phone; compact
            // mode allows the full screen height.
            maxHeight = screenHeight * (DisplayUtil.isTablet(requireContext()) ? 72 : 48) / 100;
        }
        ((CustomRecyclerView) binding.recycler).setMaxHeight(maxHeight);

        ((CustomRecyclerView) binding.recycler).post(new DispatchTask(this, 0));
    }

    @Override
    public void setupBottomSheet(InputDialog dialog) {
        FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) return;

        sheet.setBackgroundColor(App.instance.getColor(R.color.transparent));
        int peekHeight;
        if (compact) {
            // -1 is MATCH_PARENT, so the compact sheet fills its parent.
            peekHeight = -1;
        } else {
            int screenHeight = DisplayUtil.screenHeight(requireContext());
            if (DisplayUtil.isTablet(requireContext())) {
                // Tablets use 72% of the screen height, clamped between dp(240) and dp(430).
                peekHeight = Math.max(DisplayUtil.dp(240), Math.min(DisplayUtil.dp(430), Math.round(screenHeight * 0.72f)));
            } else {
                // Phones use 52% of the screen height, clamped between dp(300) and dp(520).
                peekHeight = Math.max(DisplayUtil.dp(300), Math.min(DisplayUtil.dp(520), Math.round(screenHeight * 0.52f)));
            }
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        // Only compact mode forces full width; otherwise the sheet keeps its existing width.
        params.width = compact ? -1 : params.width;
        params.height = peekHeight;
        sheet.setLayoutParams(params);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        behavior.setPeekHeight(compact ? DisplayUtil.screenHeight(requireContext()) : peekHeight);
        // State 3 is STATE_EXPANDED; with skipCollapsed set and dragging off, the sheet opens
        // fully and stays there.
        behavior.setState(3);
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(false);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    /**
     * Runs from both onCreateDialog and onResume, so the flags and the compact placement are
     * restored whenever the dialog returns. Clearing dim and fullscreen and setting a zero dim
     * amount leave the content behind visible and undimmed.
     */
    public void applyWindowStyle(Dialog dialog) {
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0f);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (compact) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.END | Gravity.TOP;
                attributes.width = computeWidth();
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                window.setLayout(computeWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            BaseHandlerSource.applySystemBars(window, true);
        }
    }

    /**
     * Phones take the whole screen width. Tablets take 36% of it, clamped between dp(320) and
     * dp(430); a 1000 px width gives 360 px before the dp bounds apply.
     */
    public int computeWidth() {
        int screenWidth = DisplayUtil.screenWidth(requireContext());
        if (DisplayUtil.isTablet(requireContext())) {
            return Math.max(DisplayUtil.dp(320), Math.min(DisplayUtil.dp(430), Math.round(screenWidth * 0.36f)));
        } else {
            return screenWidth;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or the cast throws. The listener is the parent fragment
        // when nested, otherwise the activity, and it must implement LiveListener.
        BaseActivity activity = (BaseActivity) context;
        listener = (LiveListener) (getParentFragment() == null ? activity : getParentFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowStyle(getDialog());
        // Loads only while the adapter is empty, so resuming the dialog does not add the sources a
        // second time.
        if (((List) adapter.items).size() == 0) loadData();
    }

    // Fills the list with the live sources of the config.
    public void loadData() {
        adapter.items.addAll(LiveConfigFactory.INSTANCE.getItems());
        adapter.notifyDataSetChanged();
    }
}
