/*
 * Resolves a tone on a 0–100 scale for a named colour role from a ColorPalette6 spec. A role with
 * a foreground function is one half of a pair: both tones are fixed against a shared background,
 * kept at least 10 apart and moved out of the 50–60 band. A role with only a background function
 * resolves that background recursively, then moves its own tone until the contrast ratio from the
 * curve is met. Any other role just returns its lightTone. findContrastTone picks a lighter or
 * darker tone that reaches a ratio against a start tone.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Function;

public final class DynamicTone {

  public final String name;
  public final Function darkTone;
  public final Function lightTone;
  public final boolean smooth;
  public final Function background;
  public final ToneCurve curve;
  public final Function foreground;
  public final ToneSource extra;
  public final HashMap cache;

  public DynamicTone(
      String name,
      Function darkTone,
      Function lightTone,
      boolean smooth,
      Function background,
      ToneCurve curve,
      Function foreground) {
    this.cache = new HashMap<>();
    this.name = name;
    this.darkTone = darkTone;
    this.lightTone = lightTone;
    this.smooth = smooth;
    this.background = background;
    this.curve = curve;
    this.foreground = foreground;
    this.extra = null;
  }

  /**
   * With no background, curve or foreground, resolve returns lightTone's value directly.
   */
  public static DynamicTone create(String name, Function darkTone, Function lightTone) {
    return new DynamicTone(name, darkTone, lightTone, false, null, null, null);
  }

  /**
   * ToneSource values go into the Function fields, so ToneSource must be a Function subtype for
   * this to compile.
   */
  public DynamicTone(ToneSource darkTone, ToneSource lightTone, ToneSource extra) {
    this.cache = new HashMap<>();
    this.name = "control_highlight";
    this.darkTone = darkTone;
    this.lightTone = lightTone;
    this.smooth = false;
    this.background = null;
    this.curve = null;
    this.foreground = null;
    this.extra = extra;
  }

  public final double resolve(ColorPalette6 spec) {
    double chroma = spec.chroma;
    boolean isMonochrome = false;
    // Negative chroma means monochrome, and the tone is then always recomputed from the
    // background, even when lightTone already met the ratio.
    if (chroma < 0.0) {
      isMonochrome = true;
    }
    Function background = this.background;
    Function foreground = this.foreground;
    if (foreground != null) {
      // Two tones that must keep a minimum distance from each other.
      double tone = 49.0;
      // The foreground function yields the pair, and isFirst decides which of the two tones this
      // role returns.
      k35 pair = (k35) foreground.apply(spec);
      DynamicTone dynamicToneFirst = pair.first;
      DynamicTone dynamicToneSecond = pair.second;
      double backgroundTonePair = ((DynamicTone) background.apply(spec)).resolve(spec);
      boolean isFirst = this.name.equals(dynamicToneFirst.name);
      // In dark mode the second tone is placed above the first (+1); in light mode it is placed
      // below (-1).
      double direction = spec.dark ? 1.0 : -1.0;
      double minContrastFirst = dynamicToneFirst.curve.get(chroma);
      double minContrastSecond = dynamicToneSecond.curve.get(chroma);
      double contrastToneFirst = (Double) dynamicToneFirst.lightTone.apply(spec);
      if (!(ConfigManager.contrastRatio(backgroundTonePair, contrastToneFirst) >= minContrastFirst)) {
        contrastToneFirst = findContrastTone(backgroundTonePair, minContrastFirst);
      }
      double contrastToneSecond = (Double) dynamicToneSecond.lightTone.apply(spec);
      if (!(ConfigManager.contrastRatio(backgroundTonePair, contrastToneSecond) >= minContrastSecond)) {
        contrastToneSecond = findContrastTone(backgroundTonePair, minContrastSecond);
      }
      if (isMonochrome) {
        contrastToneFirst = findContrastTone(backgroundTonePair, minContrastFirst);
        contrastToneSecond = findContrastTone(backgroundTonePair, minContrastSecond);
      }
      // Keeps a gap of 10. For example, in dark mode with first 80 and second 85, second becomes
      // 90. With first 95, second clamps to 100, so the gap is only 5 and first is pulled back to
      // 90.
      if ((contrastToneSecond - contrastToneFirst) * direction < 10.0) {
        double delta = 10.0 * direction;
        contrastToneSecond = contrastToneFirst + delta;
        if (contrastToneSecond < 0.0) {
          contrastToneSecond = 0.0;
        } else if (contrastToneSecond > 100.0) {
          contrastToneSecond = 100.0;
        }
        if ((contrastToneSecond - contrastToneFirst) * direction < 10.0) {
          contrastToneFirst = contrastToneSecond - delta;
          if (contrastToneFirst < 0.0) {
            contrastToneFirst = 0.0;
          } else if (contrastToneFirst > 100.0) {
            contrastToneFirst = 100.0;
          }
        }
      }
      // Tones between 50 and 60 are avoided.
      if (50.0 <= contrastToneFirst && contrastToneFirst < 60.0) {
        if (direction > 0.0) {
          tone = Math.max(contrastToneSecond, 10.0 * direction + 60.0);
          contrastToneFirst = 60.0;
        } else {
          tone = Math.min(contrastToneSecond, 10.0 * direction + 49.0);
          contrastToneFirst = 49.0;
        }
      } else if (50.0 <= contrastToneSecond && contrastToneSecond < 60.0) {
        if (direction > 0.0) {
          tone = 60.0;
        }
      } else {
        tone = contrastToneSecond;
      }
      if (isFirst) {
        return contrastToneFirst;
      }
      return tone;
    }
    double tone = (Double) this.lightTone.apply(spec);
    if (background == null) {
      return tone;
    }
    double backgroundTone = ((DynamicTone) background.apply(spec)).resolve(spec);
    double minContrastRatio = this.curve.get(chroma);
    if (!(ConfigManager.contrastRatio(backgroundTone, tone) >= minContrastRatio)) {
      tone = findContrastTone(backgroundTone, minContrastRatio);
    }
    if (isMonochrome) {
      tone = findContrastTone(backgroundTone, minContrastRatio);
    }
    // With smooth set, a tone in [50,60) snaps to 49 if 49 still meets the ratio against the
    // background, and otherwise to 60, which is not rechecked.
    if (this.smooth && 50.0 <= tone && tone < 60.0) {
      if (ConfigManager.contrastRatio(49.0, backgroundTone) >= minContrastRatio) {
        return 49.0;
      }
      return 60.0;
    }
    return tone;
  }

  public static double findContrastTone(double startTone, double targetContrastRatio) {
    // A negative result from lighterTone means no lighter tone exists, and 100 is used instead.
    double lighter = ConfigManager.lighterTone(startTone, targetContrastRatio);
    if (lighter < 0.0) {
      lighter = 100.0;
    }
    // Darker tone reaching the ratio against startTone, or -1 when there is none.
    double darker;
    if (!(startTone < 0.0) && !(startTone > 100.0)) {
      double y = ColorMath.toneToY(startTone);
      // Inverts the contrast formula on luminance Y. For example, y 45 with ratio 2 gives
      // (45+5)/2-5 = 20. The result is converted back to a tone and lowered by a margin of 0.4.
      double darkerY = (y + 5.0) / targetContrastRatio - 5.0;
      if (!(darkerY < 0.0) && !(darkerY > 100.0)) {
        double currentContrast = ConfigManager.contrastRatioOfY(y, darkerY);
        double delta = Math.abs(currentContrast - targetContrastRatio);
        // The darker candidate is accepted when it reaches the target, or misses it by no more
        // than 0.04.
        if (!(currentContrast < targetContrastRatio) || !(delta > 0.04)) {
          darker = ColorMath.labF(darkerY / 100.0) * 116.0 - 16.0 - 0.4;
          if (darker < 0.0 || darker > 100.0) {
            darker = -1.0;
          }
        } else {
          darker = -1.0;
        }
      } else {
        darker = -1.0;
      }
    } else {
      darker = -1.0;
    }
    double safeDarker = Math.max(0.0, darker);
    double lighterContrast = ConfigManager.contrastRatio(lighter, startTone);
    double darkerContrast = ConfigManager.contrastRatio(safeDarker, startTone);
    // Start tones that round below 60 favour lighter: darker wins only when lighter misses the
    // target, darker gives more contrast, and the two do not both miss by nearly equal amounts.
    // From 60 up, darker wins whenever it meets the target or at least matches lighter.
    if (Math.round(startTone) < 60L) {
      boolean negligibleDifference =
          Math.abs(lighterContrast - darkerContrast) < 0.1
              && lighterContrast < targetContrastRatio
              && darkerContrast < targetContrastRatio;
      if (!(lighterContrast >= targetContrastRatio)
          && !(lighterContrast >= darkerContrast)
          && !negligibleDifference) {
        return safeDarker;
      }
    } else if (darkerContrast >= targetContrastRatio || darkerContrast >= lighterContrast) {
      return safeDarker;
    }
    return lighter;
  }
}
