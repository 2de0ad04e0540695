/*
 * Tab listener that maps the selected tab to an update source name and refreshes the settings
 * views.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class ProviderSelectionListener implements ProviderListener {

  public final ViewBindings store;
  public final DanmakuSettingsBinding settings;

  public ProviderSelectionListener(
      ViewBindings store,
      DanmakuSettingsBinding settings) {
    this.settings = settings;
    this.store = store;
  }

  @Override
  public void onTabSelected(TabLayout.Tab event) {
    String provider;
    // Any tab position other than 1 selects "oci".
    if (event.getPosition() == 1) {
      provider = "github";
    }
    else{
      provider = "oci";
    }
    // The source is stored before PlaybackSupport.bindSourceVisibility is called with the same
    // settings.
    settings.updateSource = provider;
    PlaybackSupport.bindSourceVisibility(store, settings);
  }
}
