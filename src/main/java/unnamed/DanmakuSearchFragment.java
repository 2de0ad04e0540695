/*
 * Searches every danmaku API address in turn for a keyword, merges all the answers into one list
 * and lets the user pick a source group from a row of buttons. load runs the requests on a worker
 * thread and posts the outcome to the main thread, which fills groups. refreshGroups and
 * refreshList redraw from groups and selectedGroup, and setEmptyState switches between the list
 * and the empty text. pending keeps the live request so that a new search or a dismissal can
 * cancel it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The danmaku search page of the TV layout: searches every API address for the playing video,
 * shows the results by source in a row of group buttons and a list to choose from by remote.
 * Results come back through DispatchTask3 (kind 27, errors 26 and 28). Closed while still
 * searching (nothing chosen), it goes back to the danmaku sheet.
 */
public class DanmakuSearchFragment extends BaseDialogFragment2 {
    public PlayerController controller;
    public final LinkedHashMap groups = new LinkedHashMap<>();
    public String selectedGroup = "";
    /**
     * Starts true; onDismiss reopens the danmaku sheet only while it is still true.
     */
    public boolean searching = true;
    /**
     * The view meant to take focus, set to the result list.
     */
    public View focusTarget;
    public TextInputEditText input;
    public LinearLayout groupRow;
    public RecyclerView list;
    public MaterialTextView emptyView;
    public FragmentHolder adapter;
    public Call[] pending = new Call[1];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int gap = DisplayUtil.dp2px(12);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(gap * 2, gap, gap * 2, gap);
        LinearLayout row = new LinearLayout(requireContext());
        input = new TextInputEditText(requireContext());
        input.setSingleLine(true);
        input.setHint(R.string.danmaku_keyword);
        input.setText(controller == null ? "" : controller.getTitle());
        row.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        MaterialButton search = new MaterialButton(requireContext());
        search.setText(R.string.danmaku_search);
        search.setOnClickListener(view -> load());
        row.addView(search);
        root.addView(row);
        groupRow = new LinearLayout(requireContext());
        groupRow.setPadding(0, gap, 0, gap);
        root.addView(groupRow);
        emptyView = new MaterialTextView(requireContext());
        emptyView.setText(R.string.error_empty);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter = new FragmentHolder(new LauncherResultCallback(this, 0)));
        root.addView(list, new LinearLayout.LayoutParams(-1, DisplayUtil.dp2px(360)));
        focusTarget = list;
        // A title from the controller starts the search straight away.
        if (!TextUtils.isEmpty(input.getText())) load();
        return DialogUtils.createDialog(requireContext(), getString(R.string.danmaku_search), root, null, null, null, null, null, null);
    }

    // Searches every API address and merges the answers, off the main thread.
    public void load() {
        String keyword = input.getText() == null ? "" : input.getText().toString().trim();
        List<String> apis = DanmakuSearchDialog.apis();
        // Nothing starts without a keyword or an address, and there is no progress view here to
        // change.
        if (keyword.isEmpty() || apis.isEmpty()) return;
        if (pending[0] != null) pending[0].cancel();
        // A fresh holder for each search lets the worker tell whether a newer search has replaced
        // it.
        Call[] holder = pending = new Call[1];
        App.execute(() -> {
            try {
                ArrayList<Danmaku> all = new ArrayList<>();
                // The addresses are searched one after another with the same holder, so holder[0]
                // tracks the call in flight; a failure at any address ends the loop and discards
                // what the earlier addresses returned.
                for (String api : apis) all.addAll(DanmakuSearchDialog.search(api, keyword, holder));
                if (pending == holder) App.post(new DispatchTask3(this, all, 27));
            } catch (IOException e) {
                // The failure of a cancelled call is not shown.
                if (pending == holder && !holder[0].isCanceled()) App.post(new DispatchTask3(this, e, 26));
            } catch (Exception e) {
                if (pending == holder) App.post(new DispatchTask3(this, e, 28));
            }
        });
    }

    // One button per source group; the selected one is marked.
    public void refreshGroups() {
        groupRow.removeAllViews();
        for (Object key : groups.keySet()) {
            String name = (String) key;
            MaterialButton button = new MaterialButton(requireContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            // A group whose source name is empty is labelled with the video_danmaku string.
            button.setText(name.isEmpty() ? getString(R.string.video_danmaku) : name);
            button.setSelected(name.equals(selectedGroup));
            button.setAlpha(name.equals(selectedGroup) ? 1.0f : 0.6f);
            // A click rebuilds the whole row so that the mark and the dimming move to the new
            // group, then shows that group's list.
            button.setOnClickListener(view -> {
                selectedGroup = name;
                refreshGroups();
                refreshList();
            });
            groupRow.addView(button);
        }
    }

    // Shows the danmaku of the selected group.
    public void refreshList() {
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        // A key that groups does not hold leaves the list empty.
        List group = (List) groups.get(selectedGroup);
        if (group != null) items.addAll(group);
        adapter.notifyDataSetChanged();
    }

    /**
     * True shows the empty text in place of the list, and false shows the list.
     */
    public void setEmptyState(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A search still running is cancelled so that its answer is not posted to a closed page.
        if (pending[0] != null) pending[0].cancel();
        FragmentActivity activity = getActivity();
        // Returns to the sheet only while searching is true, a controller and an activity exist,
        // and the fragment manager has not saved its state.
        if (!searching || controller == null || activity == null || activity.getSupportFragmentManager().isStateSaved()) return;
        DanmakuDialogFragment sheet = new DanmakuDialogFragment();
        sheet.viewModel = controller;
        sheet.show(activity);
    }
}
