package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Pushes a local APK to another device: the picked file is copied into the cache (ApkPushRunnable
 * kind 0), checked, and then sent to the device's "/action?do=apk" with its name and SHA-256.
 * The saved devices are listed so the package can go to another one.
 */
public final class ApkPushFragment extends BaseDialogFragment implements DeviceListener {
    public final OkHttpClient client = ConfigRepository.newClient(30000L);
    public final Uri uri;
    // The device the package goes to.
    public Device w0;
    // The progress shown while sending.
    public CircularProgressIndicator v0;
    // The button that sends the package again.
    public MaterialButton A0;
    public DanmakuSettingsBinding y0;
    // The saved devices.
    public DeviceAdapter z0;
    // The staged copy, its display name and its SHA-256.
    public File C0;
    public String D0;
    public String E0;
    // Whether the copy is staged and can be sent.
    public boolean F0;
    public boolean installing;

    public ApkPushFragment(Device device, Uri uri) {
        this.w0 = device;
        this.uri = uri;
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = new DialogBuilder(requireActivity(), R.style.ThemeOverlay_WebHTV_LightDialog);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_apk_push, null, false);
        y0 = new DanmakuSettingsBinding(0);
        y0.root = view;
        y0.i = view.findViewById(R.id.status);
        y0.m = view.findViewById(R.id.devices);
        v0 = view.findViewById(R.id.progress);
        A0 = view.findViewById(R.id.push);
        z0 = new DeviceAdapter(this, 1);
        RecyclerView list = (RecyclerView) y0.m;
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        list.setAdapter(z0);
        A0.setOnClickListener(v -> c1(w0, 0));
        return builder.setView(view);
    }

    @Override
    public final void onDialogReady() {
        ((MaterialTextView) y0.i).setText(R.string.apk_push_preparing);
        List<Device> devices = Device.getAll();
        devices.removeIf(device -> !isAllowed(device));
        z0.setItems(devices, new ApkPushRunnable(this, 4));
        Executors.newSingleThreadExecutor().execute(new ApkPushRunnable(this, 0));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        y0 = null;
    }

    @Override
    public final boolean isAllowed(Device device) {
        return device.isApp();
    }

    @Override
    public final void onDeviceSelected(Device device) {
        w0 = device;
        if (F0) c1(device, 0);
    }

    // The display name of the picked file, or its last path segment.
    public final String Y0() {
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        }
        return uri.getLastPathSegment();
    }

    // Copies the picked file into file.
    public final void X0(File file) throws IOException {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException(uri.toString());
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
        }
    }

    // The file's SHA-256 in lower-case hex.
    public static String a1(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) digest.update(buffer, 0, count);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /**
     * Sends the staged package to device. Nothing is sent before the copy is staged, while a push
     * is running, or to a device without an address.
     */
    public final void c1(Device device, int attempt) {
        if (!F0 || installing || device == null || device.getIp() == null || device.getIp().isEmpty()) return;
        installing = true;
        App.post(new ApkPushRunnable(this, 1));
        ApkPushPresenter presenter = new ApkPushPresenter();
        presenter.view = this;
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", D0)
                .addFormDataPart("sha256", E0)
                .addFormDataPart("apk", D0, RequestBody.create(C0, MediaType.get("application/vnd.android.package-archive")))
                .build();
        ConfigRepository.post(client, device.getIp().concat("/action?do=apk"), body).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                App.post(new DispatchTask3(presenter, e, 2));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Only the receiver's "APK accepted" reply counts as sent.
                String text = response.body().string();
                if (response.isSuccessful() && "APK accepted".equals(text.trim())) {
                    App.post(() -> {
                        installing = false;
                        MessageUtil.showToast(getStringRes(R.string.apk_push_sent));
                        dismissSafely();
                    });
                } else {
                    App.post(new DispatchTask3(presenter, response, 1));
                }
            }
        });
    }

    public final String getStringRes(int resId) {
        return App.context.getString(resId);
    }

    public final String formatString(int resId, Object... args) {
        return App.context.getString(resId, args);
    }

    public final String T(int resId) {
        return getStringRes(resId);
    }

    public final String U(int resId, Object... args) {
        return formatString(resId, args);
    }

    public final android.content.Context z0() {
        return requireContext();
    }

    // Closes the dialog and drops the staged copy; allowed after the state is saved.
    public final void dismissSafely() {
        if (C0 != null) ViewFinder.delete(C0);
        if (isAdded()) dismissAllowingStateLoss();
    }
}
