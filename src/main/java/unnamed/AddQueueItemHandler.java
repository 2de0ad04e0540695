package unnamed;

import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;

import androidx.media3.common.util.Log;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class AddQueueItemHandler implements ResultListener {
   public final Controller owner;
   public final MediaDescriptionCompat mediaItem;
   public final int position;

   public AddQueueItemHandler(Controller owner, MediaDescriptionCompat mediaItem, int position) {
      this.owner = owner;
      this.mediaItem = mediaItem;
      this.position = position;
   }

   @Override
   public final void onEvent(Callback6 controller) {
      // An item without a media ID is only logged, and nothing is added to the player.
      if (TextUtils.isEmpty(this.mediaItem.getMediaId())) {
         Log.w("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn't be empty");
         return;
      }

      MediaEntry entry = MediaItemConverter.fromDescription(this.mediaItem);
      // The entry goes to addMediaItems first. The requested position is handed to
      // QueueInsertCallback, which runs when the future completes and handles failures too; it
      // moves the insertion onto the session's thread itself.
      ResultFuture future = this.owner.impl.addMediaItems(controller, ArrayHelper.listOf(entry));
      QueueInsertCallback callback = new QueueInsertCallback();
      callback.owner = this.owner;
      callback.controller = controller;
      callback.index = this.position;
      Executor errorHandler = MoreExecutors.directExecutor();
      future.addListener(new FutureCallbackRunner(future, callback, 0), errorHandler);
   }
}
