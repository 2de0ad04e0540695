/*
 * Bottom sheet that lists devices and POSTs a sync request to the one chosen. The URL carries the
 * mode stored as the mode icon's tag and the type in dataType. initView fills the list from
 * Device.getAll. onDeviceUpdated adds devices as the scanner reports them, and onDestroyView stops
 * the scanner. The mode tag and dataType must both be set before a device is picked, because both
 * request paths read them.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class SyncModeFragment extends BaseBottomSheetDialogFragment implements DeviceListener,
        ScanListener {
    public final FormBody.Builder formBuilder;
    public final OkHttpClient httpClient;
    /**
     * Read with equals in isAllowed, so a null value there throws.
     */
    public String dataType;
    public DanmakuSettingsBinding binding;
    public DeviceAdapter adapter;
    public final DeviceScanner lifecycleHelper;
    /**
     * Obtained once in the constructor and indexed by the saved mode to choose the mode icon.
     */
    public final TypedArray modeIcons;

    public SyncModeFragment() {
        ResultContract contract = new ResultContract(3);
        launcher = registerForActivityResult(contract, new MultiTypeCallback(this, 21));
        formBuilder = new FormBody.Builder();
        this.lifecycleHelper = new DeviceScanner(this);
        // One client is made per fragment, with 2000L, and shared by both request paths.
        this.httpClient = ConfigRepository.createClient(2000L);
        this.modeIcons = App.context.getResources().obtainTypedArray(com.lanmo.android.lab.R.array.cast_mode);
    }

    public final ActivityResultLauncher launcher;

    @Override
    public final boolean isAllowed(Device device) {
        // The tag holds the mode as text, set in initView from the sync_mode preference. "0"
        // refuses the device and sends nothing.
        String tag = ((AppCompatImageView) this.binding.modeView).getTag().toString();
        if (tag.equals("0")) {
            return false;
        }
        // In mode "2", local keep or history data is deleted before the request is sent, so it is
        // gone even if the request later fails.
        if (tag.equals("2")) {
            if (this.dataType.equals("keep")) {
                Keep.deleteAll();
            }
            if (this.dataType.equals("history")) {
                History.delete(HistoryRepository.getKey());
            }
        }
        // Only mode "1" adds the force flag. For example, tag 1 with type keep gives
        // <ip>/action?do=sync&mode=1&type=keep&force=true.
        String str = tag.equals("1") ? "&force=true" : "";
        Locale.getDefault();
        String iPActionUrl = device.getIp() + "/action?do=sync&mode=" + tag + "&type=" + this.dataType + str;
        FormBody requestBody = this.formBuilder.build();
        ConfigRepository.post(this.httpClient, iPActionUrl, requestBody).enqueue(new ErrorSuccessCallback(this, 5));
        return true;
    }

    @Override
    public final je5 createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        this.binding = DanmakuSettingsBinding.inflate(inflater, viewGroup);
        return this.binding;
    }

    @Override
    public final void initEvent() {
        ((AppCompatImageView) this.binding.modeView).setOnClickListener(new SyncClickListener(this, 0));
        ((AppCompatImageView) this.binding.keepView).setOnClickListener(new SyncClickListener(this, 1));
        ((AppCompatImageView) this.binding.historyView).setOnClickListener(new SyncClickListener(this, 2));
    }

    @Override
    public final void initView() {
        ((AppCompatImageView) this.binding.modeView).setVisibility(View.VISIBLE);
        ((RecyclerView) this.binding.deviceList).setHasFixedSize(false);
        ((RecyclerView) this.binding.deviceList).setAdapter(this.adapter = new DeviceAdapter(this, 0));
        ((RecyclerView) this.binding.deviceList).addItemDecoration(new SpacingDecoration(1, 16));
        this.adapter.setItems(Device.getAll(), new DeviceSelectCallback(this, 0));
        // The same number picks the icon, falling back to resource 0 when the array has no entry,
        // and becomes the tag that both request paths read.
        int mode = Prefs.getInt("sync_mode", 0);
        ((AppCompatImageView) this.binding.modeView).setImageResource(modeIcons.getResourceId(mode, 0));
        ((AppCompatImageView) this.binding.modeView).setTag(String.valueOf(mode));
    }

    /**
     * Returns early when the host's fragment manager already holds a SyncModeFragment, so a second
     * sheet is not shown.
     */
    public final void addToHost(BaseActivity baseActivity) {
        for (Fragment fragment : baseActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SyncModeFragment) {
                return;
            }
        }
        show(baseActivity.getSupportFragmentManager(), null);
    }

    @Override
    public final void onDeviceSelected(Device device) {
        Locale.getDefault();
        // Unlike isAllowed, this path adds no force flag, deletes nothing locally, and sends mode
        // "0" as it is.
        String iPActionUrl = device.getIp() + "/action?do=sync&mode=" + ((AppCompatImageView) this.binding.modeView).getTag().toString() + "&type=" + this.dataType;
        FormBody requestBody = this.formBuilder.build();
        ConfigRepository.post(this.httpClient, iPActionUrl, requestBody).enqueue(new ErrorSuccessCallback(this, 5));
    }

    /**
     * The list is made visible on every update before the device is handed to the adapter.
     */
    @Override
    public final void onDeviceUpdated(Device items) {
        ((RecyclerView) this.binding.deviceList).setVisibility(View.VISIBLE);
        this.adapter.updateDevice(items, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.lifecycleHelper.stop();
    }
}
