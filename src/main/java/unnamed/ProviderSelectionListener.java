package unnamed;

public final class ProviderSelectionListener implements ProviderListener {

  public final y4 store;
  public final DanmakuSettingsBinding settings;

  public ProviderSelectionListener(
      y4 store,
      DanmakuSettingsBinding settings) {
    this.settings = settings;
    this.store = store;
  }

  @Override
  public void onStart(ProviderEvent event) {
    // no-op
  }

  @Override
  public void onProviderChanged(ProviderEvent event) {
    String provider;
    // Any value of event.c other than 1 selects "oci".
    if (event.c == 1) {
      provider = "github";
    }
    else{
      provider = "oci";
    }
    settings.provider = provider;
    // Runs after the assignment so the binding already holds the new provider.
    PlaybackSupport.bindSourceVisibility(store, settings);
  }
}
