package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The buttons of the danmaku sheet. Action 0 opens the danmaku search (a dialog on a phone layout,
 * the full-height page on a TV), 1 picks a danmaku file, 2 opens the danmaku API setting.
 */
public final class DanmakuClickListener implements View.OnClickListener {
    public final DanmakuDialogFragment fragment;
    public final int action;

    public DanmakuClickListener(DanmakuDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                if (DisplayUtil.isPhoneLayout(fragment.requireContext())) {
                    DanmakuSearchDialog dialog = new DanmakuSearchDialog();
                    dialog.controller = fragment.viewModel;
                    dialog.show(fragment.getParentFragmentManager(), null);
                } else {
                    DanmakuSearchFragment page = new DanmakuSearchFragment();
                    page.controller = fragment.viewModel;
                    page.show(fragment.getParentFragmentManager(), null);
                }
                fragment.dismiss();
                return;
            case 1:
                // The picked file comes back to the sheet's launcher, which loads it.
                fragment.pickerLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
                return;
            default:
                new SettingsDialog().show(fragment.getParentFragmentManager(), null);
                fragment.dismiss();
        }
    }
}
