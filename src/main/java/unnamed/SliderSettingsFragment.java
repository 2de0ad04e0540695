/*
 * Bottom sheet with two sliders tied to a PlayerController's restore positions. initView builds
 * one InterpreterOptions helper that binds the first slider to the restore end and the second to
 * the restore start. Each slider starts at 0 when the player lacks the matching command. The
 * action button gets a DismissListener built on the same helper. mode chooses which row is
 * revealed and focused.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SliderSettingsFragment extends BaseBottomSheetDialogFragment {

  /**
   * Only the value 1 is tested for: 1 shows and focuses the first row, and every other value the
   * second.
   */
  public final int mode;
  public SliderBinding binding;
  public final PlayerController settings;

  public SliderSettingsFragment(PlayerController settings, int mode) {
    this.settings = settings;
    this.mode = mode;
  }

  /**
   * createBinding must run before initView, which reads binding.
   */
  @Override
  public final LayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    binding = ConfigManager.inflateSlider(inflater, container);
    return binding;
  }

  @Override
  public final void initView() {
    InterpreterOptions options = new InterpreterOptions(binding, settings, mode);
    Slider secondSlider = (Slider) binding.secondSlider;
    // Commands 38 and 36 gate reading the end and start values; without them a slider starts at
    // 0L. Each slider reports to its own PositionConsumer, using codes 0 and 1.
    options.bindSlider((Slider) binding.firstSlider, (MaterialTextView) binding.firstLabel, settings.player.isCommandAvailable(38) ? settings.player.getRestoreEnd() : 0L, new PositionConsumer(settings, 0));
    options.bindSlider(secondSlider, (MaterialTextView) binding.secondLabel, settings.player.isCommandAvailable(36) ? settings.player.getRestoreStart() : 0L, new PositionConsumer(settings, 1));
    ((MaterialButton) binding.actionButton).setOnClickListener(new DismissListener(options, 14));
    ((LinearLayoutCompat) (mode == 1 ? binding.firstRow : binding.secondRow)).setVisibility(View.VISIBLE);
    (mode == 1 ? (Slider) binding.firstSlider : secondSlider).requestFocus();
  }

  @Override
  public final boolean isExpanded() {
    return true;
  }

  @Override
  public final boolean isCancelableOutside() {
    return true;
  }
}
