/*
 * Searches the danmaku API addresses of the setting for a keyword, one address at a time, and
 * shows the answers grouped by source. onCreateDialog builds the views by hand, picks the first
 * address and starts a search when the title fills the field. loadResults runs the request on a
 * worker thread and posts the outcome back to the main thread, where groups, selectedGroup and the
 * adapter items live. refreshTabs, refreshSpinner and refreshList redraw from that shared state,
 * and showError resets it. pending holds the live request so that a new search or a dismissal can
 * cancel it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches the danmaku API for the playing video and lets the user choose a match. Each address of
 * the API setting is a tab; the results are grouped by their source, picked in a spinner. Results
 * come back through DispatchTask3 (kind 29) and errors through DispatchRunnable3 (kinds 0 and 1).
 * Closed without a choice, it goes back to the danmaku sheet.
 */
public class DanmakuSearchDialog extends BaseDialogFragment2 {
    public PlayerController controller;
    /**
     * Results keyed by source name, in the order the names were put in; refreshSpinner lists the
     * keys and refreshList reads the selected one.
     */
    public final LinkedHashMap groups = new LinkedHashMap<>();
    /**
     * Key into groups; refreshList shows nothing for a key that groups does not hold.
     */
    public String selectedGroup = "";
    /**
     * The API address searched now; it stays empty when the setting lists none, and then
     * loadResults does nothing.
     */
    public String selectedKey = "";
    /**
     * When true, onDismiss does not reopen the danmaku sheet.
     */
    public boolean itemSelected;
    public TextInputEditText input;
    public View progressView;
    public View searchButton;
    public LinearLayout tabs;
    public Spinner spinner;
    public MaterialTextView errorView;
    public FragmentHolder adapter;
    // The request of the running search, once it is made.
    public Call[] pending = new Call[1];

    // The API addresses of the setting, which may list several separated by spaces, commas or
    // semicolons.
    public static List<String> apis() {
        ArrayList<String> list = new ArrayList<>();
        // A leading separator makes split return an empty first piece, which the isEmpty check
        // drops; for example ";a/api, b/api" gives a/api and b/api.
        for (String api : PlaybackUtils2.getHttpPlaybackUrl().split("[\\s,;]+")) if (!api.isEmpty()) list.add(api);
        return list;
    }

    // GET api?wd=keyword; the API answers a JSON list of {name, url, source}.
    public static List<Danmaku> search(String api, String keyword, Call[] holder) throws IOException {
        // The keyword is joined with & when the address already has a query, so "h/x?t=1" becomes
        // "h/x?t=1&wd=…", and with ? otherwise; Uri.encode escapes spaces and reserved characters.
        String url = api + (api.contains("?") ? "&" : "?") + "wd=" + Uri.encode(keyword);
        Call call = ConfigRepository.client().newCall(new Request.Builder().url(url).build());
        // The call is stored before it runs, so the main thread can cancel it through the holder
        // while execute blocks.
        holder[0] = call;
        // try-with-resources closes the response on every path, including the non-success throw.
        try (Response response = call.execute()) {
            // A non-2xx status becomes an IOException that carries the code, for example "HTTP
            // 404".
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return ViewFinder.parseList(response.body().string());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int gap = DisplayUtil.dp2px(12);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(gap * 2, gap, gap * 2, 0);
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        input = new TextInputEditText(requireContext());
        input.setSingleLine(true);
        input.setHint(R.string.danmaku_keyword);
        input.setText(controller == null ? "" : controller.getTitle());
        // Width 0 with weight 1 gives the field all the row width the button leaves; -2 is
        // wrap_content height.
        row.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        MaterialButton search = new MaterialButton(requireContext());
        search.setText(R.string.danmaku_search);
        search.setOnClickListener(new DialogClickListener3(this, 0));
        searchButton = search;
        row.addView(search);
        root.addView(row);
        tabs = new LinearLayout(requireContext());
        root.addView(tabs);
        spinner = new Spinner(requireContext());
        spinner.setVisibility(View.GONE);
        root.addView(spinner);
        ProgressBar progress = new ProgressBar(requireContext());
        progress.setVisibility(View.GONE);
        progressView = progress;
        root.addView(progress);
        errorView = new MaterialTextView(requireContext());
        errorView.setVisibility(View.GONE);
        errorView.setPadding(0, gap, 0, gap);
        root.addView(errorView);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter = new FragmentHolder(new LauncherResultCallback(this, 0), (byte) 0));
        // -1 is match_parent width; the list height is fixed at 320dp.
        root.addView(list, new LinearLayout.LayoutParams(-1, DisplayUtil.dp2px(320)));
        MaterialButton close = new MaterialButton(requireContext(), null, com.google.android.material.R.attr.borderlessButtonStyle);
        close.setText(R.string.danmaku_close);
        close.setOnClickListener(new DialogClickListener3(this, 1));
        root.addView(close);
        List<String> keys = apis();
        // With no address, selectedKey stays empty and no search can run.
        if (!keys.isEmpty()) selectedKey = keys.get(0);
        refreshTabs();
        // A title from the controller starts a search at once; without a controller the field is
        // empty and nothing loads.
        if (!TextUtils.isEmpty(input.getText())) loadResults();
        return DialogUtils.createDialog(requireContext(), getString(R.string.danmaku_search), root, null, null, null, null, null, null);
    }

    // Searches again with the typed keyword.
    public void submit() {
        PatternHolder.hideKeyboard(input);
        loadResults();
    }

    // Searches the selected API for the keyword, off the main thread.
    public void loadResults() {
        String keyword = input.getText() == null ? "" : input.getText().toString().trim();
        // An empty keyword or no address returns before the progress view or the button change, so
        // the screen stays as it was.
        if (keyword.isEmpty() || selectedKey.isEmpty()) return;
        // Cancels the previous request so its answer cannot arrive late; that worker then fails
        // with an IOException and posts nothing.
        if (pending[0] != null) pending[0].cancel();
        progressView.setVisibility(View.VISIBLE);
        searchButton.setEnabled(false);
        errorView.setVisibility(View.GONE);
        String api = selectedKey;
        // Each search gets its own holder, and the worker compares pending with it, so only the
        // latest search may post a result or an error.
        Call[] holder = pending = new Call[1];
        App.execute(() -> {
            try {
                List<Danmaku> list = search(api, keyword, holder);
                // A newer search replaced this one.
                if (pending == holder) App.post(new DispatchTask3(this, list, 29));
            } catch (IOException e) {
                // The failure of a cancelled call is dropped, because the cancel came from a newer
                // search or from onDismiss.
                if (pending == holder && !holder[0].isCanceled()) App.post(new DispatchRunnable3(this, e, 1));
            } catch (Exception e) {
                // Any other exception is reported without the cancel check.
                if (pending == holder) App.post(new DispatchRunnable3(this, e, 0));
            }
        });
    }

    /**
     * Ends a failed search: the progress view hides, the button works again, old results leave
     * groups and the list, and the message takes their place.
     */
    public void showError(String message) {
        progressView.setVisibility(View.GONE);
        searchButton.setEnabled(true);
        groups.clear();
        spinner.setVisibility(View.GONE);
        // With groups cleared, refreshList finds no group and empties the list.
        refreshList();
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    // One tab per API address, shown when there is more than one.
    public void refreshTabs() {
        tabs.removeAllViews();
        List<String> keys = apis();
        // A single address needs no choice, so the row hides.
        tabs.setVisibility(keys.size() > 1 ? View.VISIBLE : View.GONE);
        for (String key : keys) {
            MaterialTextView tab = new MaterialTextView(requireContext());
            String host = Uri.parse(key).getHost();
            // An address with no host, such as one without a scheme, is shown whole.
            tab.setText(host == null ? key : host);
            tab.setPadding(0, 0, DisplayUtil.dp2px(16), 0);
            tab.setSelected(key.equals(selectedKey));
            // The selected tab is fully opaque and the others are dimmed to 0.6.
            tab.setAlpha(key.equals(selectedKey) ? 1.0f : 0.6f);
            tab.setFocusable(true);
            tab.setOnClickListener(new ClickDispatcher(this, key, 7));
            tabs.addView(tab);
        }
    }

    // The source groups of the results; the spinner shows when there is more than one.
    public void refreshSpinner() {
        ArrayList<String> names = new ArrayList<>(groups.keySet());
        ArrayAdapter<String> items = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names);
        spinner.setAdapter(items);
        // indexOf gives -1 for a name that is not in the list, and max turns that into the first
        // entry.
        spinner.setSelection(Math.max(0, names.indexOf(selectedGroup)));
        spinner.setVisibility(names.size() > 1 ? View.VISIBLE : View.GONE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection that already matches selectedGroup, such as the one setSelection
                // just made, does not rebuild the list.
                if (names.get(position).equals(selectedGroup)) return;
                selectedGroup = names.get(position);
                refreshList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // Shows the danmaku of the selected group.
    public void refreshList() {
        // The adapter's own list is changed in place and then notified, so the view shows the
        // entries of the chosen group.
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        List group = (List) groups.get(selectedGroup);
        if (group != null) items.addAll(group);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A search still running is cancelled so that its answer is not posted to a closed dialog.
        if (pending[0] != null) pending[0].cancel();
        FragmentActivity activity = getActivity();
        // The sheet comes back only when nothing was chosen, a controller and an activity exist,
        // and the fragment manager has not saved its state, since a fragment can no longer be
        // shown normally after that.
        if (itemSelected || controller == null || activity == null || activity.getSupportFragmentManager().isStateSaved()) return;
        DanmakuDialogFragment sheet = new DanmakuDialogFragment();
        sheet.viewModel = controller;
        sheet.show(activity);
    }
}
