/*
 * Drives a RecyclerView's flings and programmatic scrolls frame by frame. fling and startScroll
 * reset the tracked position, configure an OverScroller and post this runnable on the next
 * animation frame. Each run advances the scroller and turns the position change into per-frame
 * deltas. It passes these through a chain of the recycler view's calls and feeds a running
 * SmoothScroller. It then either reposts itself or settles to idle, absorbing leftover velocity
 * into P, R, Q or S. The animating and postponed flags defer a reschedule requested during run
 * until run ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ViewFlinger implements Runnable {

    public final RecyclerView recyclerView;

    /**
     * startScroll and fling rebuild scroller only when this differs from the requested
     * interpolator, so it must always match the one scroller was built with.
     */
    public Interpolator interpolator = RecyclerView.Q0;
    public int lastY;
    /**
     * These hold the scroller position from the previous frame. For example, positions 0, then
     * 120, then 200 give deltas of 120 and 80.
     */
    public int lastX;
    public boolean animating = false;
    public boolean postponed = false;
    public OverScroller scroller;

    public ViewFlinger(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        scroller = new OverScroller(recyclerView.getContext(), RecyclerView.Q0);
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // When u is null, the scroller is stopped and pending frames are dropped, and the scroll
        // state is left unchanged.
        if (recyclerView.u == null) {
            recyclerView.removeCallbacks(this);
            scroller.abortAnimation();
            return;
        }
        postponed = false;
        animating = true;
        recyclerView.o();
        OverScroller overScroller = scroller;
        if (overScroller.computeScrollOffset()) {
            int x = overScroller.getCurrX();
            int y = overScroller.getCurrY();
            int dx = x - lastX;
            int dy = y - lastY;
            lastX = x;
            lastY = y;
            int consumedX = 0;
            int consumedY = 0;
            int unconsumedX = RecyclerView.n(dx, recyclerView.P, recyclerView.R,
                    recyclerView.getWidth());
            int unconsumedY = RecyclerView.n(dy, recyclerView.Q, recyclerView.S,
                    recyclerView.getHeight());
            // This two-slot array is shared, and it is zeroed before each call that reports into
            // it, so stale values are never subtracted.
            int[] reusablePair = recyclerView.A0;
            reusablePair[0] = 0;
            reusablePair[1] = 0;

            // 1 is the non-touch scroll type
            if (recyclerView.u(reusablePair, (int[]) null, unconsumedX, unconsumedY, 1)) {
                // Whatever the u call reports is taken off before h0 sees the deltas.
                unconsumedX -= reusablePair[0];
                unconsumedY -= reusablePair[1];
            }

            if (recyclerView.getOverScrollMode() != RecyclerView.OVER_SCROLL_NEVER) {
                recyclerView.m(unconsumedX, unconsumedY);
            }

            if (recyclerView.t != null) {
                reusablePair[0] = 0;
                reusablePair[1] = 0;
                recyclerView.h0(unconsumedX, unconsumedY, reusablePair);
                consumedX = reusablePair[0];
                consumedY = reusablePair[1];
                unconsumedX -= consumedX;
                unconsumedY -= consumedY;
                SmoothScroller smoothScroller = recyclerView.u.e;
                if (smoothScroller != null && !smoothScroller.pendingInitialRun
                        && smoothScroller.running) {
                    int adapterSize = recyclerView.o0.b();
                    if (adapterSize == 0) {
                        smoothScroller.stop();
                    } else if (smoothScroller.targetPosition >= adapterSize) {
                        smoothScroller.targetPosition = adapterSize - 1;
                        smoothScroller.onAnimation(consumedX, consumedY);
                    } else {
                        smoothScroller.onAnimation(consumedX, consumedY);
                    }
                }
            }
            if (!recyclerView.w.isEmpty()) {
                recyclerView.invalidate();
            }
            reusablePair[0] = 0;
            reusablePair[1] = 0;
            recyclerView.v(consumedX, consumedY, unconsumedX, unconsumedY, (int[]) null, 1, reusablePair);
            unconsumedX -= reusablePair[0];
            unconsumedY -= reusablePair[1];
            if (consumedX != 0 || consumedY != 0) {
                recyclerView.w(consumedX, consumedY);
            }
            if (!RecyclerView.c(recyclerView)) {
                recyclerView.invalidate();
            }
            int dx2 = unconsumedX;
            int dy2 = unconsumedY;
            boolean fullyConsumedVertical = overScroller.getCurrX() == overScroller.getFinalX();
            boolean fullyConsumedHorizontal = overScroller.getCurrY() == overScroller.getFinalY();
            // An axis is done when the scroller has reached its final value there or some delta
            // was left unconsumed. The animation ends when both axes are done or the scroller has
            // finished.
            boolean fullyConsumedAny = (overScroller.isFinished()) || ((fullyConsumedVertical || dx2 != 0) && (fullyConsumedHorizontal || dy2 != 0));
            SmoothScroller smoothScroller = recyclerView.u.e;
            // A SmoothScroller still awaiting its first run keeps frames coming even after the
            // scroller is done.
            if (smoothScroller != null && smoothScroller.pendingInitialRun || !fullyConsumedAny) {
                scheduleAnimation();

                PrefetchWorker prefetchWorker = recyclerView.m0;
                if (prefetchWorker != null) {
                    prefetchWorker.postFromTraversal(recyclerView, consumedX, consumedY);
                }
            } else {
                int overScrollMode = recyclerView.getOverScrollMode();
                if (overScrollMode != RecyclerView.OVER_SCROLL_NEVER) {
                    int vel = (int)overScroller.getCurrVelocity();
                    int velX = 0;
                    // Leftover velocity takes the sign of the leftover delta on each axis. For
                    // example, dx2 -30 at speed 2000 gives velX -2000, and P receives
                    // onAbsorb(2000) only if it reports finished.
                    if (dx2 < 0) {
                        velX = -vel;
                    } else if (dx2 > 0) {
                        velX = vel;
                    }

                    int velY = 0;
                    if (dy2 < 0) {
                        velY = -vel;
                    } else if (dy2 > 0) {
                        velY = vel;
                    }

                    if (velX < 0) {
                        recyclerView.y();
                        if (recyclerView.P.isFinished()) {
                            recyclerView.P.onAbsorb(-velX);
                        }
                    } else if (velX > 0) {
                        recyclerView.z();
                        if (recyclerView.R.isFinished()) {
                            recyclerView.R.onAbsorb(velX);
                        }
                    }

                    if (velY < 0) {
                        recyclerView.A();
                        if (recyclerView.Q.isFinished()) {
                            recyclerView.Q.onAbsorb(-velY);
                        }
                    } else if (velY > 0) {
                        recyclerView.x();
                        if (recyclerView.S.isFinished()) {
                            recyclerView.S.onAbsorb(velY);
                        }
                    }

                    if (velX != 0 || velY != 0) {
                        recyclerView.postInvalidateOnAnimation();
                    }
                }

                // When O0 is set, settling fills the prefetch positions with -1 and zeroes the
                // count.
                if (RecyclerView.O0) {
                    PrefetchRegistry prefetchRegistry = recyclerView.n0;
                    int[] positions = prefetchRegistry.prefetchArray;
                    if (positions != null) {
                        Arrays.fill(positions, -1);
                    }
                    prefetchRegistry.count = 0;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                VelocityCompat.setFrameContentVelocity(recyclerView, Math.abs(overScroller.getCurrVelocity()));
            }
        }
        SmoothScroller smoothScroller = recyclerView.u.e;
        // This runs even without a new scroller offset, so a pending SmoothScroller still gets its
        // first onAnimation call.
        if (smoothScroller != null && smoothScroller.pendingInitialRun) {
            smoothScroller.onAnimation(0, 0);
        }
        animating = false;
        // A reschedule during this run was deferred, so it is posted now; otherwise the view
        // returns to idle state 0 and p0(1) is called.
        if (postponed) {
            recyclerView.removeCallbacks(this);
            WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
            recyclerView.postOnAnimation(this);
        } else {
            recyclerView.setScrollState(0);
            recyclerView.p0(1);
        }
    }

    public final void fling(int velocityX, int velocityY) {
        // 2 is the settling scroll state
        recyclerView.setScrollState(2);
        // Starting from origin 0 makes the first run's delta equal to the scroller's first
        // position.
        int y = this.lastY = 0;
        this.lastX = y;
        if (interpolator != RecyclerView.Q0) {
            interpolator = RecyclerView.Q0;
            scroller = new OverScroller(recyclerView.getContext(), RecyclerView.Q0);
        }
        // Unbounded limits keep the scroller from clamping; the edges show up instead as
        // unconsumed deltas in run.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        scheduleAnimation();
    }

    public void scheduleAnimation() {
        if (animating) {
            postponed = true;
        } else {
            // Removing callbacks before posting keeps at most one pending frame for this runnable.
            recyclerView.removeCallbacks(this);
            WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
            recyclerView.postOnAnimation(this);
        }
    }

    public final void startScroll(int dx, int dy, int duration, BaseInterpolator baseInterpolator) {
        Interpolator interpolator = baseInterpolator;
        // Integer.MIN_VALUE asks for a computed duration based on the larger axis: (|delta| /
        // container size + 1) * 300 ms, capped at 2000. For example, dy 600 over a 1200-pixel
        // height gives 450 ms.
        if (duration == Integer.MIN_VALUE) {
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            boolean horizontal = absDx > absDy;
            int containerSize = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            int absDelta = horizontal ? absDx : absDy;
            // A zero container size with a nonzero delta makes the ratio infinite, so the duration
            // caps at 2000. With a zero delta as well, the result is NaN, which casts to 0.
            duration = Math.min((int) (((((float) absDelta / (float) containerSize) + 1) * 300)), 2000);
        }

        // A null interpolator means the default Q0, so the scroller is not rebuilt when the
        // default is already in use.
        if (interpolator == null) {
            interpolator = RecyclerView.Q0;
        }

        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            scroller = new OverScroller(recyclerView.getContext(), interpolator);
        }

        lastY = lastX = 0;
        recyclerView.setScrollState(2);
        scroller.startScroll(0, 0, dx, dy, duration);
        scheduleAnimation();
    }
}
