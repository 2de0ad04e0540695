/*
 * Touch listener whose mode picks both the type that target is cast to and the handling, so a
 * mismatched pair fails with ClassCastException. Most modes share one pattern: while a gesture is
 * under way, every ancestor is asked not to intercept, and on UP or CANCEL a PostRunnable built
 * with the target, the view and a per-mode code is posted. Modes 1, 2, 3 and 7 instead handle a
 * long-click on down, window dragging, tap timing and popup dragging. Any mode outside 0 to 9
 * takes the GestureState branch.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Stays false unless a branch consumes the event, which lets the view's own touch handling
        // run.
        boolean handled = false;
        switch (mode) {
            // The default label covers every mode not listed below, whatever its place in the
            // switch.
            default: {
                GestureState owner = (GestureState) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    // Posting runs the follow-up after the current event has been dispatched.
                    view.post(new PostRunnable(owner, view, 8));
                } else {
                    ViewParent parent = view.getParent();
                    // Walks every ancestor and sets disallow-intercept on each, for DOWN, MOVE and
                    // any other non-ending action, so scrolling parents do not take over the
                    // gesture.
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
            case 3: {
                TapState tapState = (TapState) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long uptimeMillis = SystemClock.uptimeMillis() - tapState.lastTapTime;
                    // onTap sees pending cleared when the gap is negative or over 300 ms, e.g. UPs
                    // at 1000 and 1400 ms give a 400 ms gap and clear it, while UPs at 1000 and
                    // 1200 ms keep the true set by the earlier UP.
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        tapState.pending = false;
                    }
                    tapState.onTap();
                    tapState.pending = true;
                    // The clock is read again after onTap, so the next gap is measured from when
                    // onTap returned.
                    tapState.lastTapTime = SystemClock.uptimeMillis();
                }
                handled = false;
                break;
            }
            case 2: {
                OverlayState overlayState = (OverlayState) target;
                ViewManager windowManager = overlayState.windowManager;
                // Without layout params or a window manager the event is left unhandled.
                if (overlayState.params != null && windowManager != null) {
                    int actionMasked = event.getActionMasked();
                    // DOWN records raw screen coordinates, which stay stable while the window, and
                    // the view with it, moves, plus the window's starting x and y.
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        overlayState.downRawX = event.getRawX();
                        overlayState.downRawY = event.getRawY();
                        overlayState.startX = overlayState.params.x;
                        overlayState.startY = overlayState.params.y;
                        overlayState.dragging = false;
                    } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                        int dx = Math.round(event.getRawX() - overlayState.downRawX);
                        int dy = Math.round(event.getRawY() - overlayState.downRawY);
                        // Once either delta reaches touchSlop, dragging latches true and later
                        // moves follow the finger even back inside the slop; e.g. startX 100, a
                        // down at rawX 500 and a move to rawX 530 with slop 10 give dx 30 and
                        // params.x 130.
                        if (overlayState.dragging || Math.abs(dx) >= overlayState.touchSlop || Math.abs(dy) >= overlayState.touchSlop) {
                            overlayState.dragging = true;
                            overlayState.params.x = overlayState.startX + dx;
                            overlayState.params.y = overlayState.startY + dy;
                            overlayState.applyParams(overlayState.params);
                            // Any failure updating the live layout is swallowed, leaving params
                            // already moved for the next event.
                            try {
                                if (overlayState.attached && overlayState.lyricsView != null) {
                                    windowManager.updateViewLayout(overlayState.lyricsView, overlayState.params);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                        // Only a finished drag saves the position under the desktop_lyrics keys;
                        // performClick runs on both UP and CANCEL, dragged or not.
                        if (overlayState.dragging) {
                            DialogUtils.putInt(overlayState.params.x, "desktop_lyrics_x");
                            DialogUtils.putInt(overlayState.params.y, "desktop_lyrics_y");
                        }
                        view.performClick();
                        overlayState.dragging = false;
                    } else {
                        // Other actions, such as a second pointer going down, are left unhandled.
                        return false;
                    }
                    // DOWN, MOVE, UP and CANCEL are all consumed here, so this listener keeps
                    // receiving the rest of the gesture.
                    handled = true;
                }
                break;
            }
            case 0: {
                // Modes 0, 4, 5, 8 and 9 differ from the default branch only in target type and
                // the code given to PostRunnable.
                DialogHost dialogHost = (DialogHost) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.post(new PostRunnable(dialogHost, view, 1));
                } else {
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
            case 1: {
                ItemHolder holder = (ItemHolder) target;
                DialogHost dialogHost = holder.owner.host;
                // Fires the long-click callback at once on DOWN, with long-press haptics, not
                // after a hold; a position of -1 or no listener leaves the event unhandled.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dialogHost.listener != null && holder.getPosition() != -1) {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    dialogHost.listener.onItemLongClick(holder);
                    handled = true;
                }
                break;
            }
            case 4: {
                RemoteSyncDialog remoteSyncDialog = (RemoteSyncDialog) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.post(new PostRunnable(remoteSyncDialog, view, 2));
                } else {
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
            case 5: {
                ConfigFragment configFragment = (ConfigFragment) target;
                String[] options = ConfigFragment.OPTIONS;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.post(new PostRunnable(configFragment, view, 3));
                } else {
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
            case 6: {
                TextInputEditText editText = (TextInputEditText) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    // This PostRunnable gets only the view, not the edit text.
                    view.post(new PostRunnable(view, 4));
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        Context context = view.getContext();
                        // Focus is requested first, then the DeferredAction2 built from the
                        // touched view's context runs 80 ms after that request.
                        editText.requestFocusFromTouch();
                        editText.postDelayed(new DeferredAction2(context, editText, 6), 80);
                    }
                } else {
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
            case 9: {
                RequestLog requestLog = (RequestLog) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.post(new PostRunnable(requestLog, view, 7));
                } else {
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
            case 7: {
                AnchorPopup anchorPopup = (AnchorPopup) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    anchorPopup.dragging = false;
                    anchorPopup.downRawX = event.getRawX();
                    anchorPopup.downRawY = event.getRawY();
                    // A saved coordinate counts only when hasSavedPosition is set and it is not
                    // negative; otherwise the start falls back to the anchor width minus dp(156),
                    // and anchorBottom() plus dp(8) for y.
                    anchorPopup.startX = AnchorPopup.hasSavedPosition && AnchorPopup.savedX >= 0 ? AnchorPopup.savedX : anchorPopup.anchor.getWidth() - DisplayUtil.dp(156);
                    anchorPopup.startY = AnchorPopup.hasSavedPosition && AnchorPopup.savedY >= 0 ? AnchorPopup.savedY : anchorPopup.anchorBottom() + DisplayUtil.dp(8);
                } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                    int dx = Math.round(event.getRawX() - anchorPopup.downRawX);
                    int dy = Math.round(event.getRawY() - anchorPopup.downRawY);
                    // Uses a fixed dp(4) threshold instead of a touch slop and, as in mode 2,
                    // latches dragging so later moves keep going; updatePosition gets the start
                    // plus the rounded raw deltas.
                    if (anchorPopup.dragging || Math.abs(dx) >= DisplayUtil.dp(4) || Math.abs(dy) >= DisplayUtil.dp(4)) {
                        anchorPopup.dragging = true;
                        anchorPopup.updatePosition(anchorPopup.startX + dx, anchorPopup.startY + dy, true);
                        handled = true;
                    }
                } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    // UP or CANCEL is consumed only after a drag, so a plain tap stays unhandled
                    // here; DOWN is never consumed in this mode.
                    if (anchorPopup.dragging) {
                        anchorPopup.dragging = false;
                        handled = true;
                    }
                }
                break;
            }
            case 8: {
                ConfigFragment2 configFragment2 = (ConfigFragment2) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.post(new PostRunnable(configFragment2, view, 5));
                } else {
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                handled = false;
                break;
            }
        }
        return handled;
    }
}
