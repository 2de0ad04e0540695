/*
 * A bottom sheet that lists cast targets and sends the current video to the one the user picks.
 * initView binds the DLNA service through the shared DlnaManager, makes this fragment its listener
 * and fills the adapter with known devices; onDestroyView undoes that binding and stops the
 * scanner, so the two must pair up. A picked DLNA device gets DIDL metadata and a cast action
 * through the UPnP control point. Any other device gets the prepared form posted to its HTTP
 * endpoint, and onResponse or onFailure hand the outcome to App.post.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.CastVideo;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.service.DLNACastService;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.jupnp.android.AndroidUpnpService;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.ProtocolInfo;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.item.VideoItem;

public class CastFragment extends BaseBottomSheetDialogFragment implements DeviceListener, ScanListener, Callback {
   public DanmakuSettingsBinding binding;
   public DeviceAdapter deviceAdapter;
   public final ActivityResultLauncher permissionLauncher;
   /**
    * Read in initView to decide whether the primary button is shown.
    */
   public boolean castVisible;
   /**
    * Must be true before a non-DLNA device can be sent the HTTP cast request; otherwise the user
    * sees cast_not_ready.
    */
   public boolean httpReady;
   /**
    * DLNA casting needs this set with a non-empty url.
    */
   public CastVideo castVideo;
   public final DeviceScanner castListener;
   /**
    * Filled once in the constructor with the device and vod config, so every HTTP cast posts the
    * values captured at construction time.
    */
   public final FormBody.Builder formBuilder;
   public final OkHttpClient httpClient;

   public CastFragment() {
      ResultContract contract = new ResultContract(3);
      // The launcher is registered in the constructor because registerForActivityResult has to run
      // before the fragment is created.
      this.permissionLauncher = registerForActivityResult(contract, new LauncherResultCallback(this, 3));
      this.castListener = new DeviceScanner(this);
      this.formBuilder = new FormBody.Builder();
      this.formBuilder.add("device", Device.get().toString());
      this.formBuilder.add("config", Config.vod().toString());
      this.httpClient = ConfigRepository.newClient(2000L);
   }

   @Override
   public final boolean isAllowed(Device device) {
      return false;
   }

   @Override
   public final LayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      return this.binding = DanmakuSettingsBinding.inflate(inflater, container);
   }

   @Override
   public final void initEvent() {
      AppCompatImageView button = (AppCompatImageView) this.binding.primaryButton;
      button.setOnClickListener(new ClickHandler2(this, 0));
      button = (AppCompatImageView) this.binding.secondaryButton;
      button.setOnClickListener(new ClickHandler2(this, 1));
   }

   @Override
   public final void initView() {
      AppCompatImageView button = (AppCompatImageView) this.binding.primaryButton;
      int visibility;
      if (this.castVisible) {
         // 0 is View.VISIBLE and 8 is View.GONE.
         visibility = 0;
      } else {
         visibility = 8;
      }

      button.setVisibility(visibility);
      DlnaManager manager = DlnaManager.instance;
      Context context = requireActivity();
      // Flag 1 is BIND_AUTO_CREATE; the manager is the ServiceConnection, and onDestroyView
      // unbinds it with the same object.
      context.bindService(new Intent(context, DLNACastService.class), manager, 1);
      // Cleared again in onDestroyView so the manager stops calling back into a dead view.
      manager.listener = this;
      RecyclerView recycler = (RecyclerView) this.binding.recycler;
      recycler.setHasFixedSize(false);
      DeviceAdapter adapter = new DeviceAdapter(this, 0);
      this.deviceAdapter = adapter;
      recycler.setAdapter(adapter);
      recycler.addItemDecoration(new SpacingDecoration(1, 16));
      this.deviceAdapter.setItems(Device.getAll(), new ListenerCallback(this, 1));
   }

   public final void attachTo(BaseActivity activity) {
      // shown at most once per activity
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
         if (fragment instanceof CastFragment) {
            return;
         }
      }

      // The null tag means the duplicate check above relies on the fragment type, not a tag
      // lookup.
      show(activity.getSupportFragmentManager(), null);
   }

   @Override
   public final void onDeviceSelected(Device device) {
      if (device.isDLNA()) {
         if (this.castVideo != null && !TextUtils.isEmpty(this.castVideo.url())) {
            CastVideo castVideo = this.castVideo;
            ListenerCallback listener = new ListenerCallback(this, 0);
            RendererController callback = new RendererController(castVideo, listener);
            DlnaManager manager = DlnaManager.instance;
            AndroidUpnpService upnpService = manager.upnpService;
            ControlPoint controlPoint;
            // upnpService is null until the service connects and again after onDestroyView, which
            // makes both the control point and the device null and leads to TaskRunner(3).
            if (upnpService != null) {
               controlPoint = upnpService.getControlPoint();
            } else {
               controlPoint = null;
            }

            AndroidUpnpService registryService = manager.upnpService;
            org.jupnp.model.meta.Device remoteDevice;
            if (registryService == null) {
               remoteDevice = null;
            } else {
               // Takes the first registry device of DlnaManager.deviceType that MatchPredicate
               // pairs with the selected Device, or null if none match.
               remoteDevice = (RemoteDevice) registryService.getRegistry().getDevices(DlnaManager.deviceType).stream()
                  .filter(new MatchPredicate(device, 5))
                  .map(RemoteDevice.class::cast)
                  .findFirst()
                  .orElse(null);
            }

            // Both a matching service and a control point are needed; if either is missing the
            // cast falls through to TaskRunner(3).
            RemoteService service = remoteDevice != null ? (RemoteService) remoteDevice.findService(DlnaManager.serviceType) : null;
            if (service != null && controlPoint != null) {
               String url = castVideo.url();
               // If building the DIDL below throws, this stays empty and the cast goes out with
               // empty metadata.
               String metadata = "";
               try {
                  DIDLContent content = new DIDLContent();
                  String name = castVideo.name();
                  Res[] resources = new Res[1];
                  ProtocolInfo info = new ProtocolInfo("http-get:*:video/*:*");
                  Long size = 0L;
                  // The resource size is given as 0.
                  resources[0] = new Res(info, size, castVideo.url());
                  VideoItem item = new VideoItem("0", "-1", name, "", resources);
                  // Request headers are sent as JSON in dc:description only when there are any, so
                  // a video without headers carries no description property.
                  if (!castVideo.headers().isEmpty()) {
                     String headers = App.instance.gson.toJson(castVideo.headers());
                     item.addProperty(new DIDLObject.Property.DC.DESCRIPTION(headers));
                  }

                  content.addItem(item);
                  metadata = new DIDLParser().generate(content);
               } catch (Exception e) {
                  // the metadata is optional, the URI is sent without it
               }

               // The result of the cast action reaches the RendererController, which carries the
               // ListenerCallback for this fragment.
               controlPoint.execute(new CastUriCallback(callback, service, url, metadata, controlPoint, service));
               return;
            }

            App.post(new TaskRunner(3));
         } else {
            Notify.show(com.lanmo.android.lab.R.string.cast_not_ready);
         }
      } else if (!this.httpReady) {
         Notify.show(com.lanmo.android.lab.R.string.cast_not_ready);
      } else {
         // The device IP is used as the URL prefix; the call is asynchronous and reports back
         // through onResponse or onFailure on this fragment.
         Call call = ConfigRepository.post(this.httpClient, device.getIp().concat("/action?do=cast"), this.formBuilder.build());
         call.enqueue(this);
      }
   }

   @Override
   public final void onDeviceUpdated(Device device) {
      ((RecyclerView) this.binding.recycler).setVisibility(0);
      // A device update also makes the list visible, since it may have been hidden before any
      // device was found.
      this.deviceAdapter.add(device, null);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      DlnaManager manager = DlnaManager.instance;
      manager.listener = null;
      Context context = requireActivity();
      AndroidUpnpService upnpService = manager.upnpService;
      if (upnpService != null) {
         // Unregistering and unbinding happen only when a service connection exists, and
         // upnpService is nulled so a repeated teardown skips this block.
         upnpService.getRegistry().removeListener(manager);
         context.unbindService(manager);
         manager.upnpService = null;
      }

      this.castListener.stop();
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      App.post(new FailureNotifier(e, 0));
   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      try {
         // Success requires the body to be exactly "OK"; any other text, including surrounding
         // whitespace, counts as a failed cast.
         if (response.body().string().equals("OK")) {
            App.post(new ListenerCallback(this, 0));
         } else {
            App.post(new TaskRunner(1));
         }
      } catch (Throwable error) {
         // If reading or posting throws, the response is closed and any close error is attached as
         // suppressed before the original error is rethrown.
         if (response != null) {
            try {
               response.close();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }
         }

         throw error;
      }

      // On the normal path the response is closed here.
      response.close();
   }
}
