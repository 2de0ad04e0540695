package unnamed;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs off the main thread: kind 1 pushes the target's address to the device ("/action?do=push",
 * the same request as the push dialog); a failure is shown on the main thread.
 */
public final class CastTask implements Runnable {
    public final CastTarget target;
    public final Device device;
    public final int kind;

    public CastTask(CastTarget target, Device device, int kind) {
        this.target = target;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target == null || device == null || device.getIp() == null || device.getIp().isEmpty()) {
            App.post(new CastFailureTask(App.context.getString(R.string.device_offline), 0));
            return;
        }
        OkHttpClient client = ConfigRepository.newClient(2000L);
        try (Response response = ConfigRepository.post(client, device.getIp().concat("/action?do=push"), new FormBody.Builder().add("url", target.url).build()).execute()) {
            if (!response.isSuccessful()) App.post(new CastFailureTask(App.context.getString(R.string.push_play_failed_reason, "HTTP " + response.code()), 0));
        } catch (Exception e) {
            App.post(new CastFailureTask(App.context.getString(R.string.push_play_failed_reason, String.valueOf(e.getMessage())), 0));
        }
    }
}
