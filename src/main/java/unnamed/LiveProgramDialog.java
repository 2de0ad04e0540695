/*
 * Bottom-sheet dialog that lists a channel's EPG dates and the programs of the chosen date.
 * createBinding inflates the layout and requires the date list, the program list and the title.
 * bindData sorts the dates, selects today's entry and passes it to showEpg, which refills the
 * program adapter. setupBottomSheet sizes the sheet and opens it expanded. Window options are set
 * in onCreateDialog and set again in onStart.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.time.LocalDate;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LiveProgramDialog extends BaseBottomSheetDialogFragment implements ProgramListener {
    public AudioRouteListener binding;
    public ActionConsumer callback;
    public Channel channel;
    public AdapterHolder dateAdapter;
    public FragmentHolder programAdapter;
    public ZoneId zoneId;

    /**
     * Does nothing without a dialog or window. Each step sets a fixed state, so applying it in
     * both onCreateDialog and onStart gives the same result.
     */
    public static void configureWindow(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setDimAmount(0f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        BaseHandlerSource.applyWindowOptions(window, true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        configureWindow(dialog);
        return dialog;
    }

    @Override
    public final AudioRouteListener createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the inflated root itself becomes the binding's
        // FrameLayout.
        View view = inflater.inflate(R.layout.dialog_live_program, container, false);
        // id follows each lookup, so the error names the first missing view; for example, if the
        // program list is absent, id is R.id.program when the loop stops.
        int id = R.id.date;
        CustomRecyclerView dateView = (CustomRecyclerView) ViewLookup.findChild(view, R.id.date);
        if (dateView != null) {
            id = R.id.program;
            CustomRecyclerView programView = (CustomRecyclerView) ViewLookup.findChild(view, R.id.program);
            if (programView != null) {
                id = R.id.title;
                MaterialTextView titleView = (MaterialTextView) ViewLookup.findChild(view, R.id.title);
                if (titleView != null) {
                    // binding keeps date as second, program as third and title as fourth, which is
                    // how bindData and showEpg read them back.
                    return binding = new AudioRouteListener((FrameLayout) view, dateView, programView, titleView, 18);
                }
            }
        }
        // This is reached only when a lookup returned null, and it reports the resource name of
        // that view's id.
        Failures.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void bindData() {
        // With no channel nothing is bound and the adapters stay unset.
        if (channel == null) return;
        // zoneId is filled only if it is unset, so a zone chosen earlier is kept.
        if (zoneId == null) zoneId = ZoneId.systemDefault();
        ((MaterialTextView) binding.fourth).setText(channel.getShow());
        ((CustomRecyclerView) binding.second).setHasFixedSize(false);
        ((CustomRecyclerView) binding.second).setItemAnimator(null);
        ((CustomRecyclerView) binding.third).setHasFixedSize(false);
        ((CustomRecyclerView) binding.third).setItemAnimator(null);
        ((CustomRecyclerView) binding.second).setAdapter(dateAdapter = new AdapterHolder(this));
        ((CustomRecyclerView) binding.third).setAdapter(programAdapter = new FragmentHolder(this));

        // Sorting a copy leaves the channel's own list in its original order; the order is the
        // natural order of getDate's values.
        List<Epg> items = new ArrayList<>(channel.getDataList());
        items.sort(Comparator.comparing(Epg::getDate));

        // Today's date is formatted with DateFormats.DATE and matched by equals against getDate,
        // so both must use that same format.
        String dateToday = LocalDate.now(zoneId).format(DateFormats.DATE);
        ArrayList dates = (ArrayList) dateAdapter.items;
        dates.clear();
        dates.addAll(items);
        // Select today's entry, or the first one when today is missing.
        int index = -1;
        for (int i = 0; i < dates.size(); i++) {
            if (((Epg) dates.get(i)).getDate().equals(dateToday)) {
                index = i;
                break;
            }
        }
        // If today is absent, index stays -1 and max picks 0; for the dates [d1, today, d3] it
        // picks 1.
        dateAdapter.selectedPosition = Math.max(0, index);
        dateAdapter.notifyDataSetChanged();

        // An empty date list shows a new empty Epg instead of indexing into the list.
        showEpg(dates.isEmpty() ? new Epg() : (Epg) dates.get(dateAdapter.selectedPosition));
    }

    @Override
    public final void setupBottomSheet(InputDialog dialog) {
        FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) return;

        sheet.setBackgroundColor(App.instance.getColor(R.color.transparent));
        int screenWidth = DisplayUtil.screenWidth(requireContext());
        // The height is a fraction of the screen width, clamped in pixels: on a phone 1080 px wide
        // with dp(360)=1080 and dp(620)=1860, 1080*0.62 rounds to 670, min gives 670 and max
        // raises it to 1080.
        int peekHeight = DisplayUtil.isTablet(requireContext())
                ? Math.max(DisplayUtil.dp(260), Math.min(DisplayUtil.dp(430), Math.round(screenWidth * 0.76f)))
                : Math.max(DisplayUtil.dp(360), Math.min(DisplayUtil.dp(620), Math.round(screenWidth * 0.62f)));
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        // The sheet's layout height is set to the same value as the peek height.
        params.height = peekHeight;
        sheet.setLayoutParams(params);

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setPeekHeight(peekHeight);
        // 3: expanded state
        behavior.setState(3);
        // Skipping the collapsed state and turning off dragging keep the sheet in the expanded
        // state set just above.
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(false);
    }

    @Override
    public final boolean isDraggable() {
        return true;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    public final void showEpg(Epg item) {
        item.selected();
        FragmentHolder programAdapter = this.programAdapter;
        // The adapter's own item list is cleared and refilled in place, and then the adapter is
        // told that its data changed.
        ArrayList programs = (ArrayList) programAdapter.items;
        programs.clear();
        programs.addAll(item.getList());
        programAdapter.notifyDataSetChanged();
        ((CustomRecyclerView) binding.third).post(new DispatchTask(this, 2));
    }

    @Override
    public final void onStart() {
        super.onStart();
        configureWindow(getDialog());
    }
}
