/*
 * Runs one audio-background menu action on a VideoActivity, chosen by type. Type 0 flips the
 * decorated preference (default true) and type 1 flips the light-effect preference (default
 * false). Type 2 resets and stores a new plain seed. Any other type resets, forces decoration on
 * and stores a new decoration seed. Every branch then re-applies the background, shows a toast and
 * refreshes the menu held in layouts[0], so layouts needs at least one element.
 */
package unnamed;

import android.widget.LinearLayout;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.lanmo.android.lab.R;

import java.util.List;

public final class AudioBackgroundAction implements Runnable {
   public final int type;
   public final VideoActivity activity;
   public final LinearLayout[] layouts;

   public AudioBackgroundAction(final VideoActivity activity, final LinearLayout[] layouts, final int type) {
      this.type = type;
      this.activity = activity;
      this.layouts = layouts;
   }

   @Override
   public final void run() {
      int type = this.type;
      LinearLayout[] layouts = this.layouts;
      VideoActivity activity = this.activity;
      switch(type) {
      case 0: {
         List items = VideoActivity.ITEMS;
         boolean decorated = Prefs.getBoolean("audio_background_decorated", true);
         // The stored value and the toast both use the negation of the value read, so reading true
         // stores false and shows the off string.
         Prefs.put(!decorated, "audio_background_decorated");
         activity.applyAudioBackground();
         PlaybackHelper.showToast(activity.getString(!decorated ? R.string.player_audio_background_decorated_on : R.string.player_audio_background_decorated_off));
         activity.updateAudioBackgroundMenu(layouts[0]);
         break;
      }
      case 1: {
         List items = VideoActivity.ITEMS;
         boolean lightEffect = Prefs.getBoolean("audio_background_light_effect", false);
         Prefs.put(!lightEffect, "audio_background_light_effect");
         activity.applyAudioBackground();
         PlaybackHelper.showToast(activity.getString(!lightEffect ? R.string.player_audio_background_light_effect_on : R.string.player_audio_background_light_effect_off));
         activity.updateAudioBackgroundMenu(layouts[0]);
         break;
      }
      case 2: {
         List items = VideoActivity.ITEMS;
         PlayerUtils.resetAudioBackground();
         // The activity derives the next plain seed from the stored seed, or from the fixed
         // default when none is stored, and it is written back under the same key.
         Prefs.put(activity.nextSeed(0, Prefs.getInt("audio_background_seed", 5904307)), "audio_background_seed");
         activity.applyAudioBackground();
         PlaybackHelper.showToast(activity.getString(R.string.player_audio_background_random_plain_done));
         activity.updateAudioBackgroundMenu(layouts[0]);
         break;
      }
      default: {
         List items = VideoActivity.ITEMS;
         PlayerUtils.resetAudioBackground();
         // Unlike case 2, this branch also switches decoration on, so the new random decoration
         // shows even if decoration had been turned off.
         Prefs.put(Boolean.TRUE, "audio_background_decorated");
         Prefs.put(activity.randomDecorationSeed(), "audio_background_decoration_seed");
         activity.applyAudioBackground();
         PlaybackHelper.showToast(activity.getString(R.string.player_audio_background_random_decoration_done));
         activity.updateAudioBackgroundMenu(layouts[0]);
      }
      }

   }
}
