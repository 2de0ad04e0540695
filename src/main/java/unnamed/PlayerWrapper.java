/*
 * Acts as a base whose behavior depends on which constructor built it. It either forwards the pr3
 * interface to a wrapped pr3, caches menu-item wrappers for a Context, tracks one
 * CancellationSignal against an ao4, or registers a ReceiverAdapter with an IntentFilter for a ua
 * owner. The untyped fields delegate and store carry a different pair of objects in each mode, and
 * each method casts them to the types its own mode expects, so a method called in another mode can
 * fail with ClassCastException. In forwarding mode, y and o0 share an identity map from caller
 * listeners to cd1 wrappers, so the delegate sees the same wrapper on add and remove. Subclasses
 * supply the lifecycle hooks, getMode, createIntentFilter and handleEvent.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.os.CancellationSignal;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class PlayerWrapper implements pr3 {
   /**
    * Holds the wrapped pr3, the Context, the ao4, or the current ReceiverAdapter (null when none
    * is held), set by the constructor in use or by registerReceiver.
    */
   public Object delegate;
   /**
    * Holds the ViewTransform list, the listener identity map, the lazily made menu-item cache, the
    * CancellationSignal, or the ua owner, matching the constructor used.
    */
   public Object store;

   /**
    * Fills store with count new ViewTransform entries. A count of zero or less leaves the list
    * empty.
    */
   public PlayerWrapper(int count) {
      this.store = new ArrayList<>();
      for (int i = 0; i < count; ++i) {
         ((ArrayList<ViewTransform>) this.store).add(new ViewTransform());
      }
   }

   /**
    * No method in this class calls getMode or the lifecycle hooks from here to onResume.
    */
   public abstract int getMode();

   /**
    * registerReceiver uses this filter; a filter with no actions means no receiver gets
    * registered.
    */
   public abstract IntentFilter createIntentFilter();

   public abstract void onPause();

   public abstract void onStop();

   public abstract void onReset();

   public abstract void onStart();

   public abstract void onRelease();

   public abstract void onResume();

   public static float clampedRatio(int value, int min, int max) {
      // The cast to float comes before the division, so value 6, min 0, max 4 gives 1.5 rather
      // than 1, and value 1, min 0, max 3 gives about 0.333; the ratio is then passed to sf3.f
      // with 0 and 1.
      float ratio = (float) (value - min) / max;
      return sf3.f(ratio, 0.0F, 1.0F);
   }

   @Override
   public int A() {
      // Like every pr3 override in this class, this only forwards to delegate, which must hold the
      // pr3 given to the pr3 constructor.
      return ((pr3) this.delegate).A();
   }

   @Override
   public boolean A0() {
      return ((pr3) this.delegate).A0();
   }

   @Override
   public void B(TextureView view) {
      ((pr3) this.delegate).B(view);
   }

   @Override
   public y45 B0() {
      return ((pr3) this.delegate).B0();
   }

   @Override
   public ee5 C() {
      return ((pr3) this.delegate).C();
   }

   @Override
   public long C0() {
      return ((pr3) this.delegate).C0();
   }

   @Override
   public void D() {
      ((pr3) this.delegate).D();
   }

   @Override
   public void D0(int repeatMode) {
      ((pr3) this.delegate).D0(repeatMode);
   }

   @Override
   public float E() {
      return ((pr3) this.delegate).E();
   }

   @Override
   public void E0() {
      ((pr3) this.delegate).E0();
   }

   @Override
   public void F() {
      ((pr3) this.delegate).F();
   }

   @Override
   public void F0() {
      ((pr3) this.delegate).F0();
   }

   @Override
   public me G() {
      return ((pr3) this.delegate).G();
   }

   @Override
   public void G0(TextureView view) {
      ((pr3) this.delegate).G0(view);
   }

   @Override
   public fn0 H() {
      return ((pr3) this.delegate).H();
   }

   @Override
   public void H0() {
      ((pr3) this.delegate).H0();
   }

   @Override
   public void I() {
      ((pr3) this.delegate).I();
   }

   @Override
   public ys2 I0() {
      return ((pr3) this.delegate).I0();
   }

   @Override
   public void J(int index, int position) {
      ((pr3) this.delegate).J(index, position);
   }

   @Override
   public List J0() {
      return ((pr3) this.delegate).J0();
   }

   @Override
   public boolean K() {
      return ((pr3) this.delegate).K();
   }

   @Override
   public long K0() {
      return ((pr3) this.delegate).K0();
   }

   @Override
   public void L(int trackId) {
      ((pr3) this.delegate).L(trackId);
   }

   @Override
   public void L0(fs2 item, boolean append) {
      ((pr3) this.delegate).L0(item, true);
   }

   @Override
   public int M() {
      return ((pr3) this.delegate).M();
   }

   @Override
   public void M0(long position) {
      ((pr3) this.delegate).M0(position);
   }

   @Override
   public void N(SurfaceView view) {
      ((pr3) this.delegate).N(view);
   }

   @Override
   public fs2 N0() {
      return ((pr3) this.delegate).N0();
   }

   @Override
   public void O(int startIndex, int endIndex, List shuffledIndices) {
      ((pr3) this.delegate).O(startIndex, endIndex, shuffledIndices);
   }

   @Override
   public void P(y45 parameters) {
      ((pr3) this.delegate).P(parameters);
   }

   @Override
   public void Q(int index) {
      ((pr3) this.delegate).Q(index);
   }

   @Override
   public boolean Q0() {
      return ((pr3) this.delegate).Q0();
   }

   @Override
   public void R(int index, int position) {
      ((pr3) this.delegate).R(index, position);
   }

   @Override
   public long R0() {
      return ((pr3) this.delegate).R0();
   }

   @Override
   public void S(SurfaceHolder holder) {
      ((pr3) this.delegate).S(holder);
   }

   @Override
   public boolean S0() {
      return ((pr3) this.delegate).S0();
   }

   @Override
   public void T() {
      ((pr3) this.delegate).T();
   }

   @Override
   public long T0() {
      return ((pr3) this.delegate).T0();
   }

   @Override
   public il3 V() {
      return ((pr3) this.delegate).V();
   }

   @Override
   public boolean V0(int trackType) {
      return ((pr3) this.delegate).V0(trackType);
   }

   @Override
   public void W(boolean enabled) {
      ((pr3) this.delegate).W(enabled);
   }

   @Override
   public boolean W0() {
      return ((pr3) this.delegate).W0();
   }

   @Override
   public void X(int trackId) {
      ((pr3) this.delegate).X(trackId);
   }

   @Override
   public Looper X0() {
      return ((pr3) this.delegate).X0();
   }

   @Override
   public long Y() {
      return ((pr3) this.delegate).Y();
   }

   @Override
   public void Y0(long positionMs) {
      ((pr3) this.delegate).Y0(positionMs);
   }

   @Override
   public long Z() {
      return ((pr3) this.delegate).Z();
   }

   @Override
   public boolean Z0() {
      return ((pr3) this.delegate).Z0();
   }

   @Override
   public void a(qm3 effect) {
      ((pr3) this.delegate).a(effect);
   }

   @Override
   public void a0(int index, List sources) {
      ((pr3) this.delegate).a0(index, sources);
   }

   @Override
   public qm3 b() {
      return ((pr3) this.delegate).b();
   }

   @Override
   public void b0() {
      ((pr3) this.delegate).b0();
   }

   @Override
   public List c() {
      return ((pr3) this.delegate).c();
   }

   @Override
   public long c0() {
      return ((pr3) this.delegate).c0();
   }

   @Override
   public void d() {
      ((pr3) this.delegate).d();
   }

   @Override
   public void d0() {
      ((pr3) this.delegate).d0();
   }

   @Override
   public void e(float min) {
      ((pr3) this.delegate).e(min);
   }

   @Override
   public void e0(int trackId) {
      ((pr3) this.delegate).e0(trackId);
   }

   @Override
   public void f(float min) {
      ((pr3) this.delegate).f(min);
   }

   public void removeListener() {
      // Needs the (ao4, CancellationSignal) constructor.
      ao4 pendingView = (ao4) this.delegate;
      CancellationSignal listener = (CancellationSignal) this.store;
      // store holds the one signal this wrapper removes from the ao4's set e.
      Set pending = pendingView.e;
      // Completes once the last outstanding listener is removed.
      if (pending.remove(listener) && pending.isEmpty()) {
         // A repeat call finds the signal already gone and skips b(), as does a signal that was
         // never in the set.
         pendingView.b();
      }
   }

   @Override
   public boolean f0() {
      return ((pr3) this.delegate).f0();
   }

   @Override
   public boolean g() {
      return ((pr3) this.delegate).g();
   }

   @Override
   public ys2 g0() {
      return ((pr3) this.delegate).g0();
   }

   @Override
   public long getCurrentPosition() {
      return ((pr3) this.delegate).getCurrentPosition();
   }

   @Override
   public long getDuration() {
      return ((pr3) this.delegate).getDuration();
   }

   @Override
   public int h() {
      return ((pr3) this.delegate).h();
   }

   @Override
   public w90 h0() {
      return ((pr3) this.delegate).h0();
   }

   @Override
   public f55 i() {
      return ((pr3) this.delegate).i();
   }

   @Override
   public void i0(me config, boolean listener) {
      ((pr3) this.delegate).i0(config, listener);
   }

   public boolean isVisibleState() {
      ao4 pendingView = (ao4) this.delegate;

      // The view comes from the ao4's field c.
      View view = pendingView.c.getView();
      view.getClass();
      // 2 = visible, 3 = gone, 4 = invisible (also a fully transparent visible view)
      int state = 4;
      // The switch is skipped only for a view that is VISIBLE (0) with alpha 0, leaving state 4;
      // every other case goes by visibility alone, so INVISIBLE (4) also keeps 4.
      if (view.getAlpha() != 0.0F || view.getVisibility() != 0) {
         switch (view.getVisibility()) {
            case 0:
               state = 2;
               break;
            case 8:
               state = 3;
               break;
            case 4:
               break;
            default:
               // Any other visibility value is passed to Logger3.fail as a joined message, and the
               // check answers false.
               Logger3.fail(TextUtil.join(view.getVisibility(), "Unknown visibility "));
               return false;
         }
      }

      int currentMode = pendingView.a;
      // Equal codes agree, and so do any two codes that are both not 2: state 3 with mode 4 gives
      // true, state 2 with mode 4 gives false.
      return state == currentMode || state != 2 && currentMode != 2;
   }

   @Override
   public boolean isPlaying() {
      return ((pr3) this.delegate).isPlaying();
   }

   @Override
   public void j() {
      ((pr3) this.delegate).j();
   }

   @Override
   public void j0(ys2 spec) {
      ((pr3) this.delegate).j0(spec);
   }

   @Override
   public int k() {
      return ((pr3) this.delegate).k();
   }

   @Override
   public int k0() {
      return ((pr3) this.delegate).k0();
   }

   @Override
   public int l0() {
      return ((pr3) this.delegate).l0();
   }

   /**
    * Needs the Context constructor. Only SupportMenuItem items are wrapped; any other item comes
    * back unchanged.
    */
   public MenuItem wrapMenuItem(MenuItem item) {
      if (item instanceof SupportMenuItem) {
         SupportMenuItem supportItem = (SupportMenuItem) item;
         // The cache is created on first use, so the same SupportMenuItem always maps to the same
         // MenuItemWrapperICS.
         if ((SimpleArrayMap) this.store == null) {
            this.store = new SimpleArrayMap(0);
         }
         // Keyed lookup; on a miss the wrapper is built with the Context held in delegate and
         // stored for later calls.
         MenuItem wrappedItem = (MenuItem) ((SimpleArrayMap) this.store).get(supportItem);
         if (wrappedItem == null) {
            wrappedItem = new MenuItemWrapperICS((Context) this.delegate, supportItem);
            ((SimpleArrayMap) this.store).put(supportItem, wrappedItem);
         }
         return wrappedItem;
      }
      return item;
   }

   @Override
   public int l() {
      return ((pr3) this.delegate).l();
   }

   @Override
   public boolean m() {
      return ((pr3) this.delegate).m();
   }

   @Override
   public void m0(int trackType) {
      ((pr3) this.delegate).m0(trackType);
   }

   @Override
   public long n() {
      return ((pr3) this.delegate).n();
   }

   @Override
   public void n0(boolean whenEnabled) {
      ((pr3) this.delegate).n0(whenEnabled);
   }

   @Override
   public long o() {
      return ((pr3) this.delegate).o();
   }

   @Override
   public void o0(nr3 listener) {
      // y and o0 lock the same map, so one call's lookup, delegate call and map update never
      // interleave with the other's.
      synchronized ((IdentityHashMap) this.store) {
         // Removing the mapping hands the delegate the cd1 that y gave it; a listener never added
         // through y is passed on as itself.
         nr3 mappedListener = (nr3) ((IdentityHashMap) this.store).remove(listener);
         ((pr3) this.delegate).o0(mappedListener != null ? mappedListener : listener);
      }
   }

   @Override
   public void p(int index, long position) {
      ((pr3) this.delegate).p(index, position);
   }

   @Override
   public void p0(fs2 item) {
      ((pr3) this.delegate).p0(item);
   }

   @Override
   public void pause() {
      ((pr3) this.delegate).pause();
   }

   @Override
   public void q0(SurfaceView view) {
      ((pr3) this.delegate).q0(view);
   }

   public void registerReceiver() {
      // Clearing any earlier registration first means repeated calls never leave an older receiver
      // registered through this wrapper.
      this.unregisterReceiver();
      IntentFilter filter = this.createIntentFilter();
      // With no actions the method returns after unregistering, so nothing stays registered.
      if (filter.countActions() == 0) {
         return;
      }
      ReceiverAdapter localReceiver = (ReceiverAdapter) this.delegate;
      // unregisterReceiver has just set delegate to null, so each call builds a fresh
      // ReceiverAdapter with this wrapper and code 1 and keeps it in delegate for the next
      // unregister.
      if (localReceiver == null) {
         localReceiver = new ReceiverAdapter(this, 1);
         this.delegate = localReceiver;
      }

      ((ua) this.store).r.registerReceiver(localReceiver, filter);
   }

   @Override
   public void r(boolean reset, int position) {
      ((pr3) this.delegate).r(reset, position);
   }

   @Override
   public void r0(int index, int count) {
      ((pr3) this.delegate).r0(index, count);
   }

   @Override
   public void s0(int startIndex, int endIndex, int newIndex) {
      ((pr3) this.delegate).s0(startIndex, endIndex, newIndex);
   }

   @Override
   public void seekTo(long index) {
      ((pr3) this.delegate).seekTo(index);
   }

   @Override
   public boolean t() {
      return ((pr3) this.delegate).t();
   }

   @Override
   public int t0() {
      return ((pr3) this.delegate).t0();
   }

   @Override
   public void u() {
      ((pr3) this.delegate).u();
   }

   @Override
   public void u0(List items) {
      ((pr3) this.delegate).u0(items);
   }

   @Override
   public void v(boolean playWhenReady) {
      ((pr3) this.delegate).v(playWhenReady);
   }

   @Override
   public ny4 v0() {
      return ((pr3) this.delegate).v0();
   }

   @Override
   public int w() {
      return ((pr3) this.delegate).w();
   }

   @Override
   public boolean w0() {
      return ((pr3) this.delegate).w0();
   }

   public void unregisterReceiver() {
      ReceiverAdapter localReceiver = (ReceiverAdapter) this.delegate;
      // Does nothing when no receiver is held.
      if (localReceiver != null) {
         // An IllegalArgumentException from the unregister call is ignored and delegate is cleared
         // anyway, so the next registerReceiver starts from nothing.
         try {
            ((ua) this.store).r.unregisterReceiver(localReceiver);
         } catch (IllegalArgumentException ignored) {
         }
         this.delegate = null;
      }
   }

   @Override
   public long x() {
      return ((pr3) this.delegate).x();
   }

   @Override
   public void x0(int trackId, fs2 item) {
      ((pr3) this.delegate).x0(trackId, item);
   }

   @Override
   public void y(nr3 listener) {
      synchronized ((IdentityHashMap) this.store) {
         // The map compares keys by identity, so the same listener object reuses its cd1, while an
         // equal but distinct object gets its own.
         cd1 mappedListener = (cd1) ((IdentityHashMap) this.store).get(listener);
         if (mappedListener == null) {
            // cd1 receives this wrapper and the original listener; the map entry is written after
            // the delegate call, still under the lock.
            mappedListener = new cd1(this, listener);
         }
         ((pr3) this.delegate).y(mappedListener);
         ((IdentityHashMap) this.store).put(listener, mappedListener);
      }
   }

   @Override
   public void y0() {
      ((pr3) this.delegate).y0();
   }

   @Override
   public long z() {
      return ((pr3) this.delegate).z();
   }

   @Override
   public void z0() {
      ((pr3) this.delegate).z0();
   }

   public abstract void handleEvent(Bounds host);

   public PlayerWrapper(Context context) {
      // Context mode: store stays null until wrapMenuItem first needs its cache.
      this.delegate = context;
   }

   public PlayerWrapper(pr3 delegate) {
      // Forwarding mode: the identity map exists before any listener can be added through y.
      this.store = new IdentityHashMap<>();
      this.delegate = delegate;
   }

   public PlayerWrapper(ao4 pendingView, CancellationSignal listener) {
      // Signal mode, used by removeListener and isVisibleState.
      this.delegate = pendingView;
      this.store = listener;
   }

   public PlayerWrapper(ua owner) {
      // Receiver mode: delegate starts null and is filled by registerReceiver.
      this.store = owner;
   }
}
