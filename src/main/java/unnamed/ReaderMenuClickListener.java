/*
 * Routes each click on a reader screen control to one of nineteen actions (0 to 18), chosen by the
 * integer given to the constructor, so one listener class serves many buttons. Every action reads
 * and changes ReaderActivity and ReadView fields directly: page number, favourite and TTS flags,
 * auto-scroll state and the saved NovelConfig. Actions 5 and 6 turn the page and, while speaking,
 * stop the engine and speak the new page so audio follows what is shown. Any other value falls to
 * the default branch, which turns back one page.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.novel.NovelConfig;
import com.tornerix.android.tv.ui.novel.ReadView;
import com.tornerix.android.tv.ui.novel.ReaderActivity;

public final class ReaderMenuClickListener implements View.OnClickListener {

  public final int action;
  public final ReaderActivity activity;

  public ReaderMenuClickListener(ReaderActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int action = this.action;
    ReaderActivity activity = this.activity;
    switch (action) {
      case 0:
        activity.finish();
        break;
      case 1:
        // Unlike action 6, this forward turn leaves ongoing speech untouched.
        activity.readView.setPage(activity.readView.currentPage + 1);
        break;
      case 2:
        // Only the in-memory flag, the button tint and a toast change; nothing here persists the
        // favourite.
        activity.favorite = !activity.favorite;
        activity.favoriteButton.setColorFilter(activity.favorite ? android.graphics.Color.parseColor("#FFD54F") : android.graphics.Color.WHITE);
        android.widget.Toast.makeText(activity, activity.favorite ? "已收藏" : "已取消收藏", android.widget.Toast.LENGTH_SHORT).show();
        break;
      case 3:
        activity.togglePanel(activity.catalogPanel);
        break;
      case 4:
        // Without a ready engine the toggle is refused and the button is not updated.
        if (!activity.ttsReady) {
          android.widget.Toast.makeText(activity, "TTS 不可用", android.widget.Toast.LENGTH_SHORT).show();
          break;
        }
        if (activity.ttsSpeaking) {
          activity.tts.stop();
          activity.ttsSpeaking = false;
        } else {
          activity.ttsSpeaking = true;
          activity.speakCurrentPage();
        }
        // The flag flips in both branches, so the button refresh reflects the new state.
        activity.updateTtsButton();
        break;
      case 5:
        activity.readView.setPage(activity.readView.currentPage - 1);
        if (activity.ttsSpeaking) {
          activity.tts.stop();
          activity.speakCurrentPage();
        }
        break;
      case 6:
        activity.readView.setPage(activity.readView.currentPage + 1);
        if (activity.ttsSpeaking) {
          activity.tts.stop();
          activity.speakCurrentPage();
        }
        break;
      case 7:
        // Acts as a toggle: a running scroll is stopped and its pending callback removed;
        // otherwise scrolling starts.
        boolean autoScrolling = activity.readView.autoScrolling;
        if (autoScrolling) {
          activity.readView.autoScrolling = false;
          activity.readView.scrollHandler.removeCallbacks(activity.readView.autoScrollRunnable);
          activity.autoReadBar.setVisibility(android.view.View.GONE);
          activity.hideMenu();
        } else {
          // Scrolling starts only once content is ready, while the bar and toast below still
          // appear either way.
          if (!autoScrolling && activity.readView.contentReady) {
            // With speed 50 the first delay is 2600 - 1000 = 1600 ms; speed 110 or more gives the
            // 400 ms floor.
            activity.readView.autoScrolling = true;
            // Faster speed means a shorter delay, never below 400 ms
            activity.readView.scrollHandler.postDelayed(activity.readView.autoScrollRunnable, Math.max(400, 2600 - activity.readView.config.getAutoScrollSpeed() * 20));
          }
          activity.autoReadBar.setVisibility(android.view.View.VISIBLE);
          android.widget.Toast.makeText(activity, "自动阅读开始", android.widget.Toast.LENGTH_SHORT).show();
        }
        break;
      case 8:
        // Actions 8 to 10 select presets 0 to 2 in order.
        activity.applyPreset(0);
        break;
      case 9:
        activity.applyPreset(1);
        break;
      case 10:
        activity.applyPreset(2);
        break;
      case 11:
        activity.togglePanel(activity.settingPanel);
        break;
      case 12:
        NovelConfig cfg = activity.config;
        // Advances to the next background mode by ordinal; the last mode wraps to ordinal 0.
        cfg.setBgMode((cfg.bgMode().ordinal() + 1) % NovelConfig.BgMode.values().length);
        cfg.save();
        // The page is reloaded at the current position, so the reader keeps their place under the
        // new background.
        activity.applyBackground();
        activity.readView.reload(activity.readView.currentPosition());
        break;
      case 13:
        NovelConfig cfg2 = activity.config;
        // A negative stored mode would give a negative remainder in Java, which the range check
        // below turns into an empty label.
        int next = (cfg2.getAnimMode() + 1) % NovelConfig.AnimMode.values().length;
        cfg2.setAnimMode(next);
        cfg2.save();
        activity.readView.reload(activity.readView.currentPosition());
        NovelConfig.AnimMode[] modes = NovelConfig.AnimMode.values();
        String name;
        if (next >= 0 && next < modes.length) {
          // Any mode not listed here gets the fallback label.
          switch (modes[next]) {
            case COVER:
              name = "仿真";
              break;
            case SLIDE:
              name = "覆盖";
              break;
            case TRANSLATE:
              name = "平移";
              break;
            case UPDOWN:
              name = "上下";
              break;
            case SCROLL:
              name = "滚动";
              break;
            default:
              name = "无";
              break;
          }
        } else {
          name = "";
        }
        android.widget.Toast.makeText(activity, "翻页：" + name, android.widget.Toast.LENGTH_SHORT).show();
        break;
      case 14:
        activity.togglePanel(activity.stylePanel);
        break;
      case 15:
      case 16:
        activity.hideMenu();
        break;
      case 17:
        // Stops auto-scroll unconditionally, unlike the toggle in action 7; removing the callback
        // keeps an already queued step from running.
        activity.readView.autoScrolling = false;
        activity.readView.scrollHandler.removeCallbacks(activity.readView.autoScrollRunnable);
        activity.autoReadBar.setVisibility(android.view.View.GONE);
        activity.hideMenu();
        break;
      case 18:
        activity.hideMenu();
        break;
      default:
        // Any unlisted value, including negatives, turns back one page without restarting speech.
        activity.readView.setPage(activity.readView.currentPage - 1);
        break;
    }
  }
}
