/*
 * One layout-change listener serves several unrelated targets, and kind decides how target is cast
 * and what runs. Kinds 0 and 5 act only on real size changes. Kind 1 tracks a HomeActivity's
 * orientation, kinds 2 and 3 forward the event, kind 4 resizes overlay content, kind 6 decides
 * narrow panel mode, and any other kind relays to VideoActivity's layout helper and logs sizes.
 * Kinds 0, 1 and 6 post or queue their follow-up work instead of running it inside the callback.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.List;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {

  /**
   * Kind must match target's type, or the cast in onLayoutChange throws ClassCastException.
   */
  public final int kind;
  public final Object target;

  public LayoutChangeDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void onLayoutChange(
      View view,
      int newLeft,
      int newTop,
      int newRight,
      int newBottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          CarouselLayoutManager manager = (CarouselLayoutManager) target;
          int newWidth = newRight - newLeft;
          // A pure move with the same width and height is ignored.
          if (newWidth != oldRight - oldLeft || newBottom - newTop != oldBottom - oldTop) {
            view.post(new DelayedRunnable(manager, 17));
          }
          break;
        }
      case 1:
        {
          HomeActivity activity = (HomeActivity) target;
          int n = HomeActivity.count;
          int newWidth = newRight - newLeft;
          int newHeight = newBottom - newTop;
          // Zero-size passes are skipped. Landscape means width strictly exceeds height, so a
          // square counts as portrait, and a reload is posted only when this flips.
          if (newWidth > 0 && newHeight > 0) {
            boolean land = newWidth > newHeight;
            if (activity.landscape != land) {
              activity.landscape = land;
              PlayerEvent.postReload();
            }
          }
          break;
        }
      case 2:
        {
          ((LoadTask) target).onLayoutChanged();
          break;
        }
      case 3:
        {
          LiveActivity activity = (LiveActivity) target;
          int n = LiveActivity.count;
          activity.layoutHelper.onLayout(activity, view);
          break;
        }
      case 4:
        {
          PlayerOverlay layout = (PlayerOverlay) target;
          View content = layout.content;
          View anchor = layout.anchor;
          // The badge bounds follow the anchor's drawing rect only while the anchor is visible.
          if (anchor.getVisibility() == View.VISIBLE) {
            com.google.android.material.badge.BadgeDrawable focusDrawable = layout.focusDrawable;
            if (focusDrawable != null) {
              Rect bounds = new Rect();
              anchor.getDrawingRect(bounds);
              focusDrawable.setBounds(bounds);
              focusDrawable.updateBadgeCoordinates(anchor, null);
            }
          }
          FrameLayout.LayoutParams params =
              (FrameLayout.LayoutParams) layout.frame.getLayoutParams();
          // Outer size includes the frame's margins. For example, a frame 200 wide with left and
          // right margins of 8 gives 216.
          int newWidth = newRight - newLeft + params.rightMargin + params.leftMargin;
          int newHeight = newBottom - newTop + params.topMargin + params.bottomMargin;
          if (layout.mode == 1 && layout.contentWidth == -2) {
            FrameLayout.LayoutParams contentParams =
                (FrameLayout.LayoutParams) content.getLayoutParams();
            boolean changed = false;
            if (layout.contentWidth == -2 && content.getMeasuredWidth() != newWidth) {
              // Width is at least the frame's outer width, and otherwise the smaller of
              // maxContentWidth and the measured width minus two side margins. For example, with
              // newWidth 216, max 400, measured 500 and side 40, min(400, 420) = 400, so the width
              // is 400.
              contentParams.width =
                  Math.max(
                      newWidth,
                      Math.min(
                          layout.maxContentWidth,
                          layout.getMeasuredWidth() - layout.sideMargin * 2));
              changed = true;
            }
            // Height only grows here; it is never reduced.
            if (content.getMeasuredHeight() < newHeight) {
              contentParams.height = newHeight;
              changed = true;
            }
            // setLayoutParams requests a new layout, so it runs only when a value changed.
            if (changed) {
              content.setLayoutParams(contentParams);
            }
          }
          break;
        }
      case 5:
        {
          AnchoredPopup menu = (AnchoredPopup) target;
          int margin = menu.margin;
          PopupWindow popupWindow = menu.popupWindow;
          boolean changed = true;
          int newWidth = newRight - newLeft;
          // The popup is refreshed only when the size changed and it is showing. The x offset puts
          // its right edge margin pixels inside the menu width, the y offset lifts it above the
          // anchor by its height plus margin, and -1 keeps its current size.
          if (newWidth == oldRight - oldLeft && newBottom - newTop == oldBottom - oldTop
              || !popupWindow.isShowing()) {
            changed = false;
          }
          if (changed) {
            menu.refreshContent();
            popupWindow.update(
                view,
                menu.getWidth() - popupWindow.getWidth() - margin,
                -popupWindow.getHeight() - margin,
                -1,
                -1);
          }
          break;
        }
      case 6:
        {
          PanelLayout layout = (PanelLayout) target;
          View content = layout.root;
          // Available space is the root's size minus its padding.
          int availableWidth =
              content.getWidth() - content.getPaddingLeft() - content.getPaddingRight();
          int availableHeight =
              content.getHeight() - content.getPaddingBottom() - content.getPaddingTop();
          View dock = layout.dock;
          int dockWidth = PanelLayout.widthWithMargins(dock);
          int dockInnerWidth = 0;
          if (dock != null) {
            dockInnerWidth = dock.getPaddingLeft() + dock.getPaddingRight();
          }
          int dockHeight = 0;
          // leftWidth and leftHeight are the dock's outer size minus its own padding; with no dock
          // they come out as 0.
          int leftWidth = dockWidth - dockInnerWidth;
          if (dock != null) {
            int h = dock.getHeight();
            ViewGroup.LayoutParams dockParams = dock.getLayoutParams();
            dockHeight = h;
            if (dockParams instanceof ViewGroup.MarginLayoutParams margins) {
              dockHeight = h + margins.topMargin + margins.bottomMargin;
            }
          }
          int dockInnerHeight = 0;
          if (dock != null) {
            dockInnerHeight = dock.getPaddingTop() + dock.getPaddingBottom();
          }
          int leftHeight = dockHeight - dockInnerHeight;
          int followWidth = PanelLayout.widthWithMargins(layout.follow);
          int epgWidth = PanelLayout.widthWithMargins(layout.epg);
          // plotWidth is the wider of the dock and the follow and epg views combined.
          int plotWidth = Math.max(leftWidth, followWidth + epgWidth);
          View menu = layout.menu;
          int menuHeight = 0;
          if (menu != null) {
            menuHeight = menu.getHeight();
            ViewGroup.LayoutParams menuParams = menu.getLayoutParams();
            if (menuParams instanceof ViewGroup.MarginLayoutParams margins) {
              menuHeight += margins.topMargin + margins.bottomMargin;
            }
          }
          // For example, with 600x400 available, plotWidth 500, dock height 200 and menu height
          // 60, neither 600 <= 500 nor 400 <= 320 holds, so the layout is not narrow.
          boolean narrow = availableWidth <= plotWidth
              || availableHeight <= leftHeight + menuHeight * 2;
          if (layout.narrow != narrow) {
            layout.narrow = narrow;
            // ViewRunnable 1 is posted only when narrow flips, and since layout.narrow is already
            // updated, the next check sees the new value.
            view.post(new ViewRunnable(layout, 1));
          }
          int newWidth = newRight - newLeft;
          boolean changed = true;
          if (newWidth == oldRight - oldLeft) {
            changed = false;
          }
          if (!layout.narrow && changed) {
            view.post(new ViewRunnable(layout, 2));
          }
          break;
        }
      default:
        {
          // Any kind other than 0–6 lands here.
          VideoActivity activity = (VideoActivity) target;
          List videos = VideoActivity.items;
          activity.layoutHelper.onLayout(activity, view);
          StringBuilder sb = new StringBuilder("video layout new=");
          sb.append(newRight - newLeft);
          sb.append("x");
          sb.append(newBottom - newTop);
          sb.append(" old=");
          sb.append(oldRight - oldLeft);
          sb.append("x");
          sb.append(oldBottom - oldTop);
          sb.append(" fullscreen=");
          sb.append(activity.fullscreen);
          sb.append(" land=");
          sb.append(activity.isLand());
          sb.append(" scale=");
          sb.append(activity.getScale());
          sb.append(" player=");
          PlaybackService playbackService = activity.service;
          if (playbackService == null) {
            sb.append("none");
          } else {
            sb.append(playbackService.player.getPlayerName());
          }
          Log.d("MPV_SIZE", sb.toString());
          break;
        }
    }
  }
}
