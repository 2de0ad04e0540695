/*
 * A header button of the performance dialog. Kind 0 reads the current player type and passes it to
 * the FragmentHost setters, then refreshes the dialog. Any other kind builds a scrolling help view
 * and shows it in a dialog. The help lists the profile option first when there is one, then the
 * common options under their own heading, then the grouped options.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanmo.android.lab.R;

/**
 * The header buttons of the performance dialog: kind 0 goes back to the automatic profile of the
 * current engine (every hand-made change dropped), 1 shows the help of its options.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final PlayerPerformanceDialog dialog;
    public final int kind;

    public DialogClickListener2(PlayerPerformanceDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 falls through to the help.
        if (kind == 0) {
            int player = PlayerUtils.getPlayerType();
            // The same player type goes to both setters.
            FragmentHost.setPlayerType(player);
            FragmentHost.setRenderMode(player);
            FragmentHost.setMpvRender(4);
            // Refreshes so every control shows the values just reset.
            dialog.refreshAll();
            return;
        }
        // Every option with its help, section by section.
        OptionGroups options = PlayerPerformanceDialog.buildOptions();
        LinearLayout layout = new LinearLayout(dialog.z0());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dialog.dp(22), 0, dialog.dp(22), dialog.dp(12));
        // With no profile option, the help begins with the common section.
        if (options.profileOption != null) {
            dialog.addHelpSection(layout, options.profileOption.group);
            dialog.addHelpItem(layout, options.profileOption.title, options.profileOption.description);
        }
        dialog.addHelpSection(layout, dialog.T(R.string.player_performance_common_section));
        for (PerfOption option : options.commonOptions) dialog.addHelpItem(layout, option.title, option.description);
        // A heading is added only when the group differs from the previous one, so options must
        // arrive ordered by group; for example, groups A, A, B, A give the headings A, B, A.
        String group = "";
        for (PerfOption option : options.groupedOptions) {
            if (!group.equals(option.group)) dialog.addHelpSection(layout, group = option.group);
            dialog.addHelpItem(layout, option.title, option.description);
        }
        // The help sits in a scroll view so a long list still fits.
        ScrollView scroll = new ScrollView(dialog.z0());
        scroll.addView(layout);
        // The positive button has no listener, so pressing it only closes the help.
        ThemeUtil.createBuilder(dialog.z0()).setTitle(R.string.player_performance_help_title).setView(scroll)
                .setPositiveButton(R.string.dialog_positive, null).show();
    }
}
