/*
 * Shows a bottom-sheet list of devices found by a DeviceScanner and casts to the one picked.
 * initView builds the list and starts a fresh scan through reloadDevices. Scanner callbacks then
 * add or remove entries in DeviceAdapter, each with a VisibilityUpdater. Picking a device cancels
 * the presenter, stops the scan and dismisses the sheet; when castManager is set, it also runs a
 * CastTask for its target on App.execute. The binding field doubles as the flag that the callbacks
 * check to see whether the view still exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.google.android.material.textview.MaterialTextView;

public class DevicePickerFragment extends BaseBottomSheetDialogFragment implements DeviceItemCallback, ScanListener, DataPresenterCallback {

    public DanmakuSettingsBinding binding;
    public final DataPresenter lifecycleHelper = new DataPresenter(this, 0);
    public DeviceScanner deviceSearch = new DeviceScanner(this);
    public DeviceAdapter deviceAdapter;
    public HomeMenuHandler castManager;

    @Override
    public final je5 createBinding(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because the scan callbacks and reloadDevices test it for null to tell
        // whether the view still exists.
        binding = DanmakuSettingsBinding.inflate(inflater, container);
        return binding;
    }

    @Override
    public final void initEvent() {
        ((AppCompatImageView) binding.actionIcon).setOnClickListener(new DismissListener(this, 23));
    }

    @Override
    public final void initView() {
        ConfigManager.instance.load();
        ((MaterialTextView) binding.title).setText(com.lanmo.android.lab.R.string.push_play_select_device);
        ((AppCompatImageView) binding.extraIcon).setVisibility(View.GONE);

        ((RecyclerView) binding.recycler).setHasFixedSize(false);
        ((RecyclerView) binding.recycler).addItemDecoration(new SpacingDecoration(1, 8));
        ((RecyclerView) binding.recycler).setAdapter(deviceAdapter = new DeviceAdapter(this, 1));
        // Must follow the adapter assignment above, since reloadDevices calls deviceAdapter.clear.
        reloadDevices();
    }

    public final void reloadDevices() {
        if (binding == null)
            return;
        // Pending presenter work and the running scan are stopped before a new scanner replaces
        // deviceSearch, so a reload starts over with an emptied adapter.
        lifecycleHelper.cancel();
        deviceSearch.stop();
        deviceSearch = new DeviceScanner(this);
        deviceAdapter.clear(new VisibilityUpdater(this, 0));
    }

    @Override
    public final void onDeviceSelected(Device device) {
        lifecycleHelper.cancel();
        deviceSearch.stop();
        // Read into a local before dismiss(), so the cast below uses the manager held when the
        // device was picked.
        HomeMenuHandler castManager = this.castManager;
        dismiss();
        // With no castManager, a selection only stops the scan and calls dismiss().
        if (castManager != null) {
            CastTarget target = castManager.target;
            App.execute(new CastTask(target, device, 1));
        }
    }

    @Override
    public final void onDeviceUpdated(Device device) {
        // Ignored once the view is gone, and for null devices, devices whose isApp() is false, and
        // the device equal to Device.get().
        if (binding == null || device == null || !device.isApp() || Device.get().equals(device))
            return;

        deviceAdapter.add(device, new VisibilityUpdater(this, 1));
    }

    @Override
    public final void onDeviceListEmpty() {
    }

    /**
     * binding is cleared before super.onDestroyView(), so the binding == null guards turn late scan callbacks
     * into no-ops.
     */
    @Override
    public final void onDestroyView() {
        lifecycleHelper.cancel();
        deviceSearch.stop();
        binding = null;
        super.onDestroyView();
    }

    public final void onSearchResult(String result) {
        deviceSearch.refreshFrom(result);
    }

    @Override
    public final void onDeviceRemoved(Device device) {
        if (binding == null)
            return;

        deviceAdapter.remove(device, new VisibilityUpdater(this, 2));
    }
}
