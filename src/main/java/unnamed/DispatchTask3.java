/*
 * Runs one of many unrelated small jobs, chosen by the integer type given to the constructor, on
 * whatever thread the instance is posted to. Each job casts target and argument to the types that
 * job needs, so the caller must pair the type with matching objects or run throws
 * ClassCastException. Several jobs chain by posting a new instance with another type: 6 posts 7,
 * 13 posts 14, 22 posts 23 or 24, and 18 can repost itself. The jobs cover APK push and download
 * results, local backup, audio routing, barcode scan results, list windowing in a RecyclerView,
 * and danmaku loading and search results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.db.AppDatabase;
import com.github.catvod.crawler.SpiderDebug;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.lanmo.android.lab.R;

import java.time.LocalDateTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Immutable holder of one job; all three fields are fixed at construction and read only by run.
 */
public final class DispatchTask3 implements Runnable {
   /**
    * Selects the job in run; 0 to 28 have their own cases and any other value falls to the
    * default, the search dialog result.
    */
   public final int type;
   public final Object target;
   public final Object argument;

   /**
    * Argument order is target, argument, type, which differs from the field order.
    */
   public DispatchTask3(Object target, Object argument, int type) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      // Each case ends with break, except case 21, which returns early when a danmaku dialog is
      // already shown.
      switch (this.type) {
      case 0: {
         ApkPushFragment fragment = (ApkPushFragment) this.target;
         // Shows the exception message as a toast before the fragment is dismissed.
         MessageUtil.showToast(((Exception) this.argument).getMessage());
         fragment.dismissSafely();
         break;
      }
      case 1: {
         ApkPushPresenter presenter = (ApkPushPresenter) this.target;
         Response response = (Response) this.argument;
         ApkPushFragment fragment = (ApkPushFragment) presenter.view;
         // Reaching here with a successful response means the receiver answered but did not accept
         // the package, so the unsupported text is shown; otherwise the reason is the status, for
         // example "HTTP 404".
         String reason = response.isSuccessful() ? fragment.getStringRes(R.string.apk_push_receiver_unsupported) : "HTTP " + response.code();
         // Clears the installing flag before dismissing, so the fragment is not left marked as
         // busy.
         fragment.installing = false;
         MessageUtil.showToast(fragment.formatString(R.string.apk_push_failed, reason));
         fragment.dismissSafely();
         break;
      }
      case 2: {
         ApkPushPresenter presenter = (ApkPushPresenter) this.target;
         IOException exception = (IOException) this.argument;
         ApkPushFragment fragment = (ApkPushFragment) presenter.view;
         // Same failure path as an unsuccessful response, but the reason is the IO error message.
         fragment.installing = false;
         MessageUtil.showToast(fragment.formatString(R.string.apk_push_failed, exception.getMessage()));
         fragment.dismissSafely();
         break;
      }
      case 3: {
         DownloadTask2 task = (DownloadTask2) this.target;
         File file = (File) this.argument;
         try {
            // A task already marked failed only needs its partial file removed; nothing is
            // installed or reported.
            if (task.failed) {
               ViewFinder.deleteFile(file);
            } else {
               MessageUtil.showToastResource(R.string.apk_push_url_install_ready);
               ApkInstaller.install(file);
               // Remove the downloaded package after a while
               DelayedExecutor.schedule(new ApkInstallAction(file, 2), 30L, TimeUnit.MINUTES);
            }
         } catch (Exception e) {
            // Any exception from the toast or the install drops the file and reports a readable
            // reason built by DownloadTask2.describe.
            ViewFinder.deleteFile(file);
            Context context = App.context;
            MessageUtil.showToast(context.getString(R.string.apk_push_url_download_failed, DownloadTask2.describe(e)));
         } finally {
            // The finally block clears running and calls finish whether the install succeeded, was
            // skipped or threw.
            task.running.set(false);
            task.finish();
         }
         break;
      }
      case 4: {
         DownloadTask2 task = (DownloadTask2) this.target;
         String message = (String) this.argument;
         try {
            // Finish runs first; the toast appears only when the task was not already failed, so a
            // failure is reported once.
            task.finish();
            if (!task.failed) {
               MessageUtil.showToast(App.context.getString(R.string.apk_push_url_download_failed, message));
            }
         } finally {
            // Running is cleared even if finish throws.
            task.running.set(false);
         }
         break;
      }
      case 5: {
         ResourceGuard guard = (ResourceGuard) this.target;
         Runnable action = (Runnable) this.argument;
         try {
            // The guard is released in finally, so a throwing action still frees it.
            action.run();
         } finally {
            guard.release();
         }
         break;
      }
      case 6: {
         PacketListener listener = (PacketListener) this.target;
         ResultCallback3 callback = (ResultCallback3) this.argument;
         File directory = ViewFinder.getBackupDirectory();
         // The name is "bak-" plus the current local time formatted by BackupUtil.formatter plus
         // ".zip", placed in the backup directory.
         String name = "bak-" + LocalDateTime.now().format(BackupUtil.formatter) + ".zip";
         File file = new File(directory, name);
         try {
            BackupResult result = BackupUtil.writeBackup(file, listener);
            // On success the result goes to case 7 through App.post; AppDatabase.refresh is called
            // after that post is queued.
            App.post(new DispatchTask3(callback, result, 7));
            AppDatabase.refresh();
         } catch (Exception e) {
            SpiderDebug.log("backup", "local create failed error=%s", e.getMessage());
            // On failure only a debug log line is written and the callback is handed a
            // CallbackRunnable of type 0.
            App.post(new CallbackRunnable(callback, 0));
         }
         break;
      }
      case 7: {
         ResultCallback3 callback = (ResultCallback3) this.target;
         BackupResult result = (BackupResult) this.argument;
         // Success is signalled before any toast; an empty message suppresses the toast, and the
         // message must not be null.
         callback.success();
         String message = result.message;
         if (!message.isEmpty()) {
            MessageUtil.showToast(message);
         }
         break;
      }
      case 8: {
         DispatchCallback callback = (DispatchCallback) this.target;
         OperationResult result = (OperationResult) this.argument;
         // Same rule as case 7 for a different callback and result type: success first, toast only
         // for a non-empty message.
         callback.success();
         String message = result.message;
         if (!message.isEmpty()) {
            MessageUtil.showToast(message);
         }
         break;
      }
      case 9: {
         SyncController controller = (SyncController) this.target;
         StreamPump pump = (StreamPump) this.argument;
         // Pending executor work is cancelled before the lock is released.
         controller.executor.cancelPending();
         SyncLock lock = controller.lock;
         // The pump runs while holding the lock monitor, right after release, so both steps happen
         // under the same monitor.
         synchronized (lock.monitor) {
            lock.release();
            pump.run();
         }
         break;
      }
      case 10: {
         Context context = (Context) this.target;
         ConditionVariable initializer = (ConditionVariable) this.argument;
         // The AudioManager is stored in a static field before the condition opens, so any thread
         // blocked on the condition finds it already set.
         AppSettings.audioManager = (AudioManager) context.getSystemService("audio");
         initializer.open();
         break;
      }
      case 11: {
         SettingsPresenter presenter = (SettingsPresenter) this.target;
         String value = (String) this.argument;
         ((SettingsView) presenter.view).setValue(value);
         break;
      }
      case 12: {
         SettingsPresenter presenter = (SettingsPresenter) this.target;
         AudioSink.AudioTrackConfig entry = (AudioSink.AudioTrackConfig) this.argument;
         ((SettingsView) presenter.view).onAudioTrackInitialized(entry);
         break;
      }
      case 13: {
         AudioRouteListener listener = (AudioRouteListener) this.target;
         // A null routed device means nothing is routed yet, and no follow-up is posted.
         AudioDeviceInfo routedDevice = ((AudioRouting) this.argument).getRoutedDevice();
         if (routedDevice != null) {
            ((Handler) listener.handler).post(new DispatchTask3(listener, routedDevice, 14));
         }
         break;
      }
      case 14: {
         AudioRouteListener listener = (AudioRouteListener) this.target;
         AudioDeviceInfo device = (AudioDeviceInfo) this.argument;
         // Nothing changes unless a routing listener is registered.
         if (listener.routingListener != null) {
            AudioOutputState state = ((AudioRouteHolder) ((AppHolder) listener.holder).routeHolder).state;
            // Skips when no output state exists or the device is the one already stored, so
            // repeated reports of the same device do not rebuild the route.
            if (state != null && !device.equals(state.device)) {
               state.device = device;
               // The stored device is updated first, then a route built from the state's context,
               // config, new device and current flags is applied.
               state.applyRoute(AudioRouteFactory.create((Context) state.context, (AudioConfig) state.config, device, state.getRouteFlags()));
            }
         }
         break;
      }
      case 15: {
         ValueBinder binder = (ValueBinder) this.target;
         // The transform is applied to the current worker value and the result is stored back
         // before it is posted.
         Object value = binder.workerValue = ((ValueTransform) this.argument).apply(binder.workerValue);
         ValueUpdateTask task = new ValueUpdateTask(binder, value, 1);
         MainThreadPoster poster = (MainThreadPoster) binder.mainPoster;
         // The update is posted only while the poster's looper thread is still alive; otherwise
         // the new value stays only in workerValue.
         if (poster.handler.getLooper().getThread().isAlive()) {
            poster.post(task);
         }
         break;
      }
      case 16:
         ((ResultCallback3) this.target).error(MessageUtil.errorMessage((Throwable) this.argument, R.string.error_config_get));
         break;
      // Builds the standard scan result intent from the decoded barcode and finishes the activity
      // with it.
      case 17: {
         TypedWrapper wrapper = (TypedWrapper) this.target;
         BarcodeResultData data = (BarcodeResultData) this.argument;
         Result result = data.result;
         BarcodeActivityHelper helper = (BarcodeActivityHelper) wrapper.value;
         Activity activity = helper.activity;
         String imagePath = null;
         // A preview image is saved only when the helper asks for it; otherwise no image path is
         // added.
         if (helper.saveImage) {
            PreviewFrame frame = data.frame;
            FrameData frameData = frame.frameData;
            int rotation = frame.rotation;
            Rect rect = new Rect(0, 0, frameData.width, frameData.height);
            // The preview frame is raw YUV data with the frame stride; it is converted to JPEG at
            // quality 90 over the full frame rectangle.
            YuvImage image = new YuvImage(frameData.bytes, frame.stride, frameData.width, frameData.height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(rect, 90, stream);
            byte[] jpeg = stream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, so a 1280 by 720 frame
            // becomes a 640 by 360 bitmap.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            // Rotates by the frame rotation in degrees, so the saved image matches the display
            // orientation; 0 keeps the bitmap as decoded.
            if (rotation != 0) {
               Matrix matrix = new Matrix();
               matrix.postRotate(rotation);
               bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            try {
               // The temporary file goes in the activity cache directory and is written as JPEG at
               // quality 100.
               File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
               FileOutputStream output = new FileOutputStream(file);
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
               output.close();
               imagePath = file.getAbsolutePath();
            } catch (IOException e) {
               // A failed write only logs a warning; the scan result is still returned without an
               // image path.
               Log.w("bv", "Unable to create temporary file and store bitmap! " + e);
            }
         }

         Intent intent = new Intent("com.google.zxing.client.android.SCAN");
         intent.addFlags(524288);
         intent.putExtra("SCAN_RESULT", result.getText());
         intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
         // Raw bytes are added only when present and non-empty.
         byte[] rawBytes = result.getRawBytes();
         if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
         }

         Map metadata = result.getResultMetadata();
         // Each metadata entry is added only when the decoder supplied it.
         if (metadata != null) {
            if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
               intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
            }

            Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) {
               intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
            }

            String errorCorrectionLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (errorCorrectionLevel != null) {
               intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
            }

            Iterable segments = (Iterable) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
            if (segments != null) {
               int index = 0;
               // Segments get numbered keys starting at 0, so three segments become
               // SCAN_RESULT_BYTE_SEGMENTS_0 to SCAN_RESULT_BYTE_SEGMENTS_2.
               for (byte[] segment : (Iterable<byte[]>) segments) {
                  intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment);
                  index++;
               }
            }
         }

         if (imagePath != null) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
         }

         // -1 is Activity.RESULT_OK, set before the helper finishes the activity.
         activity.setResult(-1, intent);
         helper.finishWithResult();
         break;
      }
      case 18: {
         // Grows or shrinks the window of items shown by the adapter, from windowStart to
         // windowEnd, as the user scrolls near either edge.
         PagingScroller scroller = (PagingScroller) this.target;
         RecyclerView recyclerView = (RecyclerView) this.argument;
         scroller.pending = false;
         // Adapter changes are not allowed during layout, so the job is posted again to the same
         // view instead of running now.
         if (recyclerView.isComputingLayout()) {
            // Retry once the current layout pass is over
            if (!scroller.pending) {
               scroller.pending = true;
               recyclerView.post(new DispatchTask3(scroller, recyclerView, 18));
            }
            break;
         }
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         if (!(layoutManager instanceof LinearLayoutManager)) {
            break;
         }
         LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
         int first = manager.findFirstVisibleItemPosition();
         int last = manager.findLastVisibleItemPosition();
         // -1 means no item is visible yet, so the window is left as it is.
         if (first == -1 || last == -1) {
            break;
         }
         int oldStart = scroller.windowStart;
         int oldEnd = scroller.windowEnd;
         View view = manager.findViewByPosition(first);
         // The top offset of the first visible view is kept so the scroll position can be restored
         // after items are added or removed above it.
         int top = view == null ? 0 : view.getTop();
         int newStart = scroller.windowStart;
         int newEnd = scroller.windowEnd;
         // Within 8 items of the top the window grows 16 items upward; within 9 of the end it
         // grows 16 downward, clamped to 0 and items.size().
         boolean nearTop = first <= 8;
         boolean nearBottom = last >= scroller.itemCount() - 9;
         if (nearTop) {
            newStart = Math.max(0, scroller.windowStart - 16);
         }
         if (nearBottom) {
            newEnd = Math.min(scroller.items.size(), scroller.windowEnd + 16);
         }
         // Keep the visible window at most 80 items wide
         if (newEnd - newStart > 80) {
            if (nearTop) {
               newEnd = Math.min(newEnd, newStart + 80);
            } else if (nearBottom) {
               newStart = Math.max(0, newEnd - 80);
            }
         }

         if (oldStart != newStart || oldEnd != newEnd) {
            // Items added before the visible ones shift the list, so a ScrollAction is posted to
            // restore the first visible item and its offset.
            if (newStart < oldStart) {
               int count = oldStart - newStart;
               scroller.windowStart = newStart;
               scroller.notifyInserted(0, count);
               recyclerView.post(new ScrollAction(manager, first, count, top, 0));
            }

            if (newEnd > oldEnd) {
               // The offset is relative to the already updated windowStart, so new tail items are
               // inserted just after the old last item.
               int offset = oldEnd - scroller.windowStart;
               scroller.windowEnd = newEnd;
               scroller.notifyInserted(offset, newEnd - oldEnd);
            }

            // Dropping items from the front also shifts positions, so the scroll position is
            // restored the same way.
            if (newStart > oldStart) {
               int count = newStart - oldStart;
               scroller.windowStart = newStart;
               scroller.notifyRemoved(0, count);
               recyclerView.post(new ScrollAction(manager, first, count, top, 1));
            }

            if (newEnd < oldEnd) {
               scroller.windowEnd = newEnd;
               // In the example above this removes 16 items at adapter position 104 minus 24,
               // which is 80.
               scroller.notifyRemoved(newEnd - scroller.windowStart, oldEnd - newEnd);
            }
         }
         break;
      }
      case 19:
         ((Runnable) this.argument).run();
         break;
      case 20:
         ((DataPresenter) this.target).deliver((RequestHolder2) this.argument);
         break;
      case 21: {
         BaseActivity activity = (BaseActivity) this.target;
         PlayerController controller = (PlayerController) this.argument;
         // Does nothing when there is no controller or it is already released.
         if (controller != null && !controller.isReleased()) {
            // At most one danmaku dialog is shown: an existing one makes run return without
            // creating another.
            for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
               if (fragment instanceof DanmakuDialog) {
                  return;
               }
            }
            DanmakuDialog dialog = new DanmakuDialog();
            dialog.controller = controller;
            dialog.show(activity.getSupportFragmentManager(), DanmakuDialog.class.getSimpleName());
         }
         break;
      }
      case 22: {
         DanmakuLoader loader = (DanmakuLoader) this.target;
         String content = (String) this.argument;
         try {
            // Parse errors of any kind become case 24, so the loader always gets exactly one
            // follow-up.
            List list = DanmakuLoader.parse(content);
            App.post(new DispatchTask3(loader, list, 23));
         } catch (Exception e) {
            App.post(new DispatchTask3(loader, e, 24));
         }
         break;
      }
      case 23:
         ((DanmakuLoader) this.target).onResult(null, (List) this.argument);
         break;
      case 24:
         ((DanmakuLoader) this.target).onResult((Exception) this.argument, Collections.emptyList());
         break;
      case 25:
         ((ActionConsumer) this.target).accept((Danmaku) this.argument);
         break;
      case 26: {
         DanmakuSearchFragment fragment = (DanmakuSearchFragment) this.target;
         IOException exception = (IOException) this.argument;
         // An IO failure shows the empty state and the error message as a toast.
         fragment.setEmptyState(true);
         MessageUtil.showToast(exception.getMessage());
         break;
      }
      case 27: {
         DanmakuSearchFragment fragment = (DanmakuSearchFragment) this.target;
         List danmakus = (List) this.argument;
         LinkedHashMap groups = fragment.groups;
         String selectedGroup = "";
         String url = "";
         // Finds the URL of the first selected danmaku currently loaded in the controller; it
         // stays empty when none is selected.
         if (fragment.controller != null && fragment.controller.getDanmakus() != null) {
            Iterator iterator = fragment.controller.getDanmakus().iterator();
            while (iterator.hasNext()) {
               Danmaku danmaku = (Danmaku) iterator.next();
               if (danmaku != null && danmaku.isSelected()) {
                  url = danmaku.getUrl();
                  break;
               }
            }
         }

         for (Danmaku danmaku : (List<Danmaku>) danmakus) {
            // A new result is marked selected only if its URL equals that URL; an empty URL marks
            // nothing selected.
            danmaku.setSelected(!TextUtils.isEmpty(url) && url.equals(danmaku.getUrl()));
         }

         groups.clear();
         for (Danmaku danmaku : (List<Danmaku>) danmakus) {
            String sourceName = danmaku.getSourceName();
            // Missing names group under the empty string; names of only letters, digits,
            // underscores and hyphens are uppercased, so "abc" and "ABC" share a group, while
            // other names stay as they are.
            if (TextUtils.isEmpty(sourceName)) {
               sourceName = "";
            } else if (sourceName.matches("[A-Za-z0-9_\\-]+")) {
               sourceName = sourceName.toUpperCase();
            }
            // The LinkedHashMap keeps groups in the order their first item appears in the results.
            if (!groups.containsKey(sourceName)) {
               groups.put(sourceName, new ArrayList<>());
            }
            ((List) groups.get(sourceName)).add(danmaku);
         }

         // Prefer the group holding the selected item, else the first group
         boolean found = false;
         Iterator entries = groups.entrySet().iterator();
         while (!found && entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Iterator items = ((List) entry.getValue()).iterator();
            while (items.hasNext()) {
               if (((Danmaku) items.next()).isSelected()) {
                  selectedGroup = (String) entry.getKey();
                  found = true;
                  break;
               }
            }
         }
         // With nothing selected the first group is chosen; with no results selectedGroup stays
         // empty and the empty state is shown.
         if (!found && !groups.isEmpty()) {
            selectedGroup = (String) groups.keySet().iterator().next();
         }

         fragment.selectedGroup = selectedGroup;
         fragment.refreshGroups();
         fragment.refreshList();
         fragment.setEmptyState(groups.isEmpty());
         // Focus moves to the fragment's focus target after the lists are refreshed.
         fragment.focusTarget.requestFocus();
         break;
      }
      case 28: {
         DanmakuSearchFragment fragment = (DanmakuSearchFragment) this.target;
         Exception exception = (Exception) this.argument;
         fragment.setEmptyState(true);
         // Same handling as case 26 for a non-IO failure.
         MessageUtil.showToast(exception.getMessage());
         break;
      }
      default: {
         DanmakuSearchDialog dialog = (DanmakuSearchDialog) this.target;
         List danmakus = (List) this.argument;
         LinkedHashMap groups = dialog.groups;
         if (SpiderDebug.isEnabled()) {
            SpiderDebug.log("danmaku", "search dialog success count=%d", danmakus.size());
         }

         // 8 is View.GONE; the progress view is hidden and searching is enabled again before the
         // results are processed.
         dialog.progressView.setVisibility(8);
         dialog.searchButton.setEnabled(true);
         String url = "";
         // Finds the selected danmaku URL the same way as case 27.
         if (dialog.controller != null && dialog.controller.getDanmakus() != null) {
            Iterator iterator = dialog.controller.getDanmakus().iterator();
            while (iterator.hasNext()) {
               Danmaku danmaku = (Danmaku) iterator.next();
               if (danmaku != null && danmaku.isSelected()) {
                  url = danmaku.getUrl();
                  break;
               }
            }
         }

         for (Danmaku danmaku : (List<Danmaku>) danmakus) {
            danmaku.setSelected(!TextUtils.isEmpty(url) && url.equals(danmaku.getUrl()));
         }

         groups.clear();
         // Unlike case 27, source names are used as given, so names differing only in case form
         // separate groups.
         for (Danmaku danmaku : (List<Danmaku>) danmakus) {
            String sourceName = danmaku.getSourceName();
            if (!groups.containsKey(sourceName)) {
               groups.put(sourceName, new ArrayList<>());
            }
            ((List) groups.get(sourceName)).add(danmaku);
         }

         // No results shows an error message and leaves selectedGroup and the lists unchanged.
         if (groups.isEmpty()) {
            dialog.showError(dialog.getString(R.string.error_empty));
            break;
         }

         String selectedGroup = null;
         Iterator entries = groups.entrySet().iterator();
         // Picks the first group, in insertion order, that holds a selected item, else the first
         // group.
         while (selectedGroup == null && entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Iterator items = ((List) entry.getValue()).iterator();
            while (items.hasNext()) {
               if (((Danmaku) items.next()).isSelected()) {
                  selectedGroup = (String) entry.getKey();
                  break;
               }
            }
         }
         if (selectedGroup == null) {
            selectedGroup = (String) groups.keySet().iterator().next();
         }

         dialog.selectedGroup = selectedGroup;
         dialog.refreshSpinner();
         dialog.refreshList();
         break;
      }
      }
   }
}
