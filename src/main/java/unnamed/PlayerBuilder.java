package unnamed;

import android.content.Context;

/**
 * A builder for {@link hi0} instances.
 */
public final class PlayerBuilder {

  public final Context context;
  public final AudioRouteFactory clock;

  public boolean built;
  public DataPresenter loadControl;
  public sf renderersFactory;
  public d8 trackSelector;
  public EmptyBoxResult extractorsFactory;
  // Set when the builder makes an audio sink: what provides its audio output.
  public Object audioOutputProvider;

  public PlayerBuilder(Context context) {
    this.context = context;
    clock = AudioRouteFactory.DEFAULT;
  }

  /**
   * Builds an {@link hi0} instance with the components of this builder. May be called only once.
   */
  public hi0 build() {
    // built is set before any defaulting, so a second call always sees true.
    im1.u(!built);
    built = true;
    if (loadControl == null) {
      DataPresenter defaultLoadControl = new DataPresenter(new ng[0]);
      this.loadControl = defaultLoadControl;
    }
    // Defaults are filled in only when no renderersFactory was supplied. A supplied factory
    // requires trackSelector and extractorsFactory to be left unset.
    if (renderersFactory == null) {
      if (trackSelector == null) {
        trackSelector = new d8(context);
      }
      if (extractorsFactory == null) {
        extractorsFactory = EmptyBoxResult.DEFAULT;
      }
      MapWrapper wrapper = new MapWrapper(context);
      AudioRouteFactory wrapperClock = context != null ? null : clock;
      Context wrapperContext = (Context) wrapper.f;
      if (wrapperContext == null) {
        wrapper.m = wrapperClock;
      }
      d8 wrapperTrackSelector = (d8) (wrapper.k = trackSelector);
      wrapper.l = extractorsFactory;
      if (wrapperTrackSelector == null) {
        wrapper.k = new d8(wrapperContext);
      }
      // Once assigned, a later build would take the else branch.
      this.renderersFactory = new ph(wrapper);
    } else {
      // Verify that the track selector was not passed along with a RenderersFactory
      im1.u(trackSelector == null);

      im1.u(extractorsFactory == null);
    }
    return new hi0(this);
  }
}
