/*
 * Tracks audio focus for one player and turns it into volume changes. requestAudioFocus uses the
 * playback state and playWhenReady to decide whether to ask the AudioManager for focus, builds and
 * caches a FocusRequest on first use, and returns -1, 0 or 1. Every state change goes through
 * setAudioFocusState. It maps state 4 to a 0.2 volume multiplier and every other state to 1.0, and
 * messages the player's playback handler only when the multiplier changes. The listener is
 * registered together with a handler on the looper passed in.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusManager {
   public AudioConfig audioAttributes;
   public final Supplier2 audioManagerSupplier;
   public int audioFocusState;
   public final Handler eventHandler;
   public int focusGain;
   public FocusRequest focusRequest;
   public FormatSink player;
   public float volumeMultiplier = 1.0F;

   public AudioFocusManager(Context context, Looper looper, FormatSink player) {
      this.audioManagerSupplier = PlayerUtils.wrapCopyable(new AudioManagerSupplier(context, 0));
      this.player = player;
      this.eventHandler = new Handler(looper);
      this.audioFocusState = 0;
   }

   public final void abandonAudioFocus() {
      int state = this.audioFocusState;
      // Only states other than 0 and 1 have focus to abandon, and nothing is abandoned before the
      // first request has been built.
      if(state != 1 && state != 0 && this.focusRequest != null) {
         AppSettings.abandonFocus((AudioManager)this.audioManagerSupplier.get(), this.focusRequest);
      }
   }

   public final void sendVolumeCommand(int command) {
      FormatSink player = this.player;
      if(player != null) {
         player.playbackHandler.obtainMessage(33, command, 0).sendToTarget();
      }
   }

   public final void setAudioFocusState(int state) {
      if(this.audioFocusState != state) {
         this.audioFocusState = state;
         float multiplier;
         if(state == 4) {
            multiplier = 0.2F;
         } else {
            multiplier = 1.0F;
         }

         if(this.volumeMultiplier != multiplier) {
            this.volumeMultiplier = multiplier;
            FormatSink player = this.player;
            if(player != null) {
               player.playbackHandler.sendEmptyMessage(34);
            }
         }
      }
   }

   /**
    * Trace: playback state 1 or a focus gain other than 1 abandons focus, sets state 0 and returns
    * 1. With playWhenReady and state 2, it returns 1 without asking again. With playWhenReady in
    * any other state, a grant (result 1 or 2) sets state 2 and returns 1, and any other result
    * sets state 1 and returns -1. Without playWhenReady, state 1 returns -1, state 3 returns 0 and
    * any other state returns 1.
    */
   public final int requestAudioFocus(int playbackState, boolean playWhenReady) {
      if(playbackState != 1) {
         int focusGain = this.focusGain;
         if(focusGain == 1) {
            int state = this.audioFocusState;
            if(playWhenReady) {
               if(state != 2) {
                  FocusRequest request = this.focusRequest;
                  if(request == null) {
                     BitReader builder;
                     if(request == null) {
                        builder = new BitReader(2);
                        AudioConfig defaultAttributes = AudioConfig.DEFAULT;
                        builder.gain = focusGain;
                     } else {
                        builder = new BitReader(2);
                        builder.gain = request.focusGain;
                     }

                     AudioConfig attributes = this.audioAttributes;
                     boolean pauseWhenDucked = attributes != null && attributes.contentType == 1;
                     // Attributes must be set before focus is requested
                     attributes.getClass();
                     AudioFocusListener listener = new AudioFocusListener(this, 0);
                     // The request is built only while focusRequest is null and is reused by every
                     // later call.
                     this.focusRequest = new FocusRequest(builder.gain, listener, this.eventHandler, attributes, pauseWhenDucked, true);
                  }

                  int result = AppSettings.requestFocus((AudioManager)this.audioManagerSupplier.get(), this.focusRequest);
                  if(result != 1 && result != 2) {
                     this.setAudioFocusState(1);
                     return -1;
                  }

                  this.setAudioFocusState(2);
                  return 1;
               }
            } else {
               if(state == 1) {
                  return -1;
               }

               if(state == 3) {
                  return 0;
               }
            }

            return 1;
         }
      }

      this.abandonAudioFocus();
      this.setAudioFocusState(0);
      return 1;
   }
}
