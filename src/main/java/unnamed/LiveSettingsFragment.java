package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.ui.activity.LiveActivity;

/**
 * The guide (EPG) addresses of the live screen as a sheet: the first row is the source's own
 * guide, the others are kept addresses. A row applies its address; its edit button loads it into
 * the input, which then saves over it; the input applies a new address (EpgEditClickListener).
 */
public class LiveSettingsFragment extends BaseBottomSheetDialogFragment implements EpgListener {
    public LiveSettingsBinding binding;
    public FragmentHolder epgAdapter;
    // The address being edited, null while the input adds a new one.
    public String editingEpg;

    @Override
    public LiveSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = new LiveSettingsBinding(inflater.inflate(R.layout.fragment_live_settings, container, false));
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(epgAdapter = new FragmentHolder(this));
    }

    @Override
    public void initEvent() {
        binding.epgAction.setOnClickListener(view -> onAction());
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public boolean isCancelableOutside() {
        return true;
    }

    // Saves the edited address, or applies the typed one (an empty input goes back to the
    // source's own guide).
    public void onAction() {
        String url = binding.epgInput.getText() == null ? "" : binding.epgInput.getText().toString().trim();
        if (editingEpg == null) {
            applyEpg(url);
            return;
        }
        boolean current = editingEpg.equals(EpgPreferences.getCurrent());
        if (!TextUtils.isEmpty(url)) EpgPreferences.replace(editingEpg, url);
        editingEpg = null;
        binding.epgInput.setText("");
        binding.epgAction.setText(R.string.live_epg_apply);
        epgAdapter.loadKeywords();
        if (current) ((LiveActivity) requireActivity()).reloadEpg();
    }

    // Uses the address for the guide and reads the guide again.
    public void applyEpg(String url) {
        EpgPreferences.add(url);
        EpgPreferences.setCurrent(url);
        binding.epgInput.setText("");
        epgAdapter.loadKeywords();
        ((LiveActivity) requireActivity()).reloadEpg();
        Toast.makeText(requireContext(), R.string.live_epg_applied, Toast.LENGTH_SHORT).show();
    }
}
