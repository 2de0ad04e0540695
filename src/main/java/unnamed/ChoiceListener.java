package unnamed;

import android.text.InputType;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;

/**
 * The move menu of a custom CSP row (kind 0); index is the entry's list index. The choices are, in
 * order: to the top, five rows up, five rows down, to the bottom, to a row number asked for.
 */
public final class ChoiceListener implements SingleChoiceListener {
    public final DanmakuLoader owner;
    public final int index;
    public final int kind;

    public ChoiceListener(DanmakuLoader owner, int index, int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onSelected(int choice) {
        CustomCspAdapter adapter = owner.adapter;
        int from = adapter.toBoundedIndex(index);
        int last = adapter.items.size() - 1;
        switch (choice) {
            case 0:
                moveTo(from, 0);
                return;
            case 1:
                moveTo(from, from - 5);
                return;
            case 2:
                moveTo(from, from + 5);
                return;
            case 3:
                moveTo(from, last);
                return;
            default: {
                TextInputLayout layout = new TextInputLayout(owner.requireContext());
                layout.setPadding(DisplayUtil.dp(16), DisplayUtil.dp(8), DisplayUtil.dp(16), 0);
                layout.setHint("1 - " + (last + 1));
                TextInputEditText input = new TextInputEditText(layout.getContext());
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setSingleLine(true);
                layout.addView(input);
                ThemeUtil.createBuilder(owner.requireContext()).setTitle(R.string.setting_custom_csp_sort_move_to).setView(layout).setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                    try {
                        moveTo(from, Integer.parseInt(String.valueOf(input.getText()).trim()) - 1);
                    } catch (NumberFormatException ignored) {
                    }
                }).show();
            }
        }
    }

    // Moves the row to the shown position, kept inside the list, and scrolls to it.
    private void moveTo(int from, int to) {
        CustomCspAdapter adapter = owner.adapter;
        int target = Math.max(0, Math.min(adapter.items.size() - 1, to));
        adapter.moveItem(from, target);
        owner.binding.listView.post(new ScrollToPosition(owner, target, 0));
    }
}
