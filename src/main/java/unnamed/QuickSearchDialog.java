/*
 * Bottom-sheet dialog fragment with a keyword field, a search button, a result list, a title and
 * an empty view. createBinding looks up the views. initView fills the title and keyword, wires the
 * button and editor action, and attaches a FragmentHolder adapter with any items already in
 * pendingItems. performSearch takes the trimmed keyword, hides the keyboard, clears shown and
 * buffered results and asks the presenter's activity to search. Choosing a result opens it through
 * activity and dismisses the sheet.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

public class QuickSearchDialog extends BaseBottomSheetDialogFragment implements VodSelectListener {

    public DanmakuSettingsBinding binding;
    public PlayerCallback presenter;
    public FragmentHolder adapter;
    public final ArrayList pendingItems = new ArrayList<>();
    public VideoActivity activity;
    public String keyword;
    public String title;

    /**
     * Returns without effect when there is no dialog or window. Clears the fullscreen and dim
     * flags and sets the dim amount to zero; SOFT_INPUT_ADJUST_NOTHING stops the keyboard from
     * resizing or panning the window.
     */
    public static void configureWindow(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.0F);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        BaseHandlerSource.applySystemBars(window, true);
    }

    @Override
    public final int getTheme() {
        // The theme follows the context's night mode.
        return ThemeUtil.isNightMode(requireContext())
            ? R.style.Theme_WebHTV_BottomSheetDialog_Search_Dark
            : R.style.Theme_WebHTV_BottomSheetDialog_Search;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window settings are applied as soon as the dialog exists, and again in onStart.
        configureWindow(dialog);
        return dialog;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_quick_search, container, false);
        // id always holds the view being looked up, so the failure below names the first missing
        // one; if keyword is absent, it reports R.id.keyword.
        int id = R.id.empty;
        MaterialTextView emptyView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.empty);
        if (emptyView != null) {
            id = R.id.keyword;
            AppCompatEditText keywordView = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.keyword);
            if (keywordView != null) {
                id = R.id.recycler;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler);
                if (recyclerView != null) {
                    id = R.id.search;
                    AppCompatImageButton searchButton = (AppCompatImageButton) ViewFinder.findChildViewById(view, R.id.search);
                    if (searchButton != null) {
                        id = R.id.title;
                        MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.title);
                        if (titleView != null) {
                            return binding = new DanmakuSettingsBinding((LinearLayoutCompat) view, emptyView, keywordView, recyclerView, searchButton, titleView);
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing.
        Failures.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initView() {
        ((MaterialTextView) binding.title).setText(title);
        ((AppCompatEditText) binding.keyword).setText(keyword);
        AppCompatEditText keywordView = (AppCompatEditText) binding.keyword;
        // Places the cursor after the restored keyword.
        keywordView.setSelection(keywordView.length());

        ((AppCompatImageButton) binding.search).setOnClickListener(new DismissListener(this, 24));
        ((AppCompatEditText) binding.keyword).setOnEditorActionListener(new EditorActionHandler(this, 12));
        ((RecyclerView) binding.recycler).setHasFixedSize(true);
        ((RecyclerView) binding.recycler).setAdapter(adapter = new FragmentHolder(this));
        // Any items already in pendingItems are shown now; pendingItems itself is not cleared
        // here.
        if (!pendingItems.isEmpty()) adapter.appendAll(pendingItems);

        ((MaterialTextView) binding.empty).setVisibility(View.GONE);
    }

    @Override
    public final void setupBottomSheet(InputDialog dialog) {
        FrameLayout view = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // Without the sheet container, nothing is sized.
        if (view == null) return;
        view.setBackgroundColor(App.instance.getColor(R.color.transparent));
        int screenHeight = DisplayUtil.getScreenHeight(requireContext());
        // Clamps a share of the screen height: 78% in landscape, between 260dp and 430dp, and 58%
        // in portrait, between 360dp and 560dp. Example: if dp2px(360) is 1080 and dp2px(560) is
        // 1680, a 2000 px portrait screen gives 1160, which is inside the range.
        int targetHeight = DisplayUtil.isLandscape(requireContext())
            ? Math.max(DisplayUtil.dp2px(260), Math.min(DisplayUtil.dp2px(430), Math.round(screenHeight * 0.78f)))
            : Math.max(DisplayUtil.dp2px(360), Math.min(DisplayUtil.dp2px(560), Math.round(screenHeight * 0.58f)));

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The layout height is the same value passed to setPeekHeight, so both agree on the sheet
        // size.
        params.height = targetHeight;
        view.setLayoutParams(params);

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(view);
        behavior.setPeekHeight(targetHeight);
        // Opens expanded. With skipCollapsed the sheet hides from expanded without stopping at the
        // peek height, and expanded corners keep their shape.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        behavior.setShouldRemoveExpandedCorners(false);
    }

    @Override
    public final boolean isHideable() {
        return true;
    }

    @Override
    public final boolean isDraggable() {
        return true;
    }

    public final void performSearch() {
        // Does nothing before the view binding exists.
        if (binding == null) return;
        // Null text counts as empty, and a blank or whitespace-only keyword starts no search and
        // changes nothing.
        String nextKeyword = ((AppCompatEditText) binding.keyword).getText() == null ? "" : ((AppCompatEditText) binding.keyword).getText().toString().trim();
        if (TextUtils.isEmpty(nextKeyword)) return;

        keyword = nextKeyword;
        ((MaterialTextView) binding.title).setText(getString(R.string.detail_search, nextKeyword));

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(((AppCompatEditText) binding.keyword).getWindowToken(), 0);
        ((AppCompatEditText) binding.keyword).clearFocus();

        // Old results are cleared from both the buffer and the adapter before the new search
        // starts.
        pendingItems.clear();
        if (adapter != null) {
            ((ArrayList) adapter.items).clear();
            adapter.notifyDataSetChanged();
        }
        if (binding != null) ((MaterialTextView) binding.empty).setVisibility(View.GONE);
        // The search runs only when a presenter is set.
        if (presenter != null) presenter.activity.startSearch(nextKeyword, false);
    }

    @Override
    public final void onVodSelected(Vod item) {
        if (activity != null) activity.openVod(item);
        // dismiss runs even when activity is null.
        dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // configureWindow is applied again after super.onStart; a null dialog is ignored.
        configureWindow(getDialog());
    }
}
