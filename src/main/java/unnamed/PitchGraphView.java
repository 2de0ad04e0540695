/*
 * Draws a karaoke pitch graph in one of two modes, chosen by listening. In listening mode it shows
 * 24 animated equalizer bars. Otherwise it shows a strip of bars fed by pushLevel and, when a
 * lyric and state are set, a scrolling 6.4 s note window. That window holds merged note segments,
 * the target pitch line, the sung pitch trail, a playhead and feedback marks. setLyricAndState
 * supplies the data: it resets history when the lyric object changes, refits the pitch range,
 * anchors the playback clock and appends sung pitch samples to a 72-entry buffer. onDraw uses
 * resolvePosition to move the playhead between state updates, and it reschedules itself while
 * active.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.tornerix.android.tv.ui.custom.KaraokeStatusView;

import java.util.List;

public final class PitchGraphView extends View {
   /**
    * Flag 1 is Paint.ANTI_ALIAS_FLAG. This paint and the rect below are reused by every draw call,
    * so each draw sets style, color and width before it uses them.
    */
   public final Paint paint = new Paint(1);
   public final Path path = new Path();
   public final RectF rect = new RectF();
   public final KaraokeStatusView statusView;
   /**
    * Parallel arrays for the sung pitch trail, oldest sample first. Only the first pitchCount
    * entries are valid, and reset clears the count without zeroing the arrays.
    */
   public final long[] pitchTimes = new long[72];
   public final float[] pitchValues = new float[72];
   /**
    * One smoothed level per bar, with the newest at the end in pushLevel. In listening mode onDraw
    * overwrites these slots with its own eased animation values.
    */
   public final float[] levels = new float[24];
   public ResultEvent lyric;
   public PlaybackState state;
   /**
    * Pitch span mapped to the graph height. The default 53..67 is 14 units tall, the same minimum
    * height setLyricAndState enforces.
    */
   public FloatRange pitchRange = new FloatRange(53.0F, 67.0F);
   public int pitchCount;
   public float smoothedLevel;
   public boolean active;
   public boolean listening;
   /**
    * startPosition and anchorRealtime form one pair: the state position when a state first arrived
    * for this lyric, and elapsedRealtime at that moment. A value of -1 means not anchored yet.
    */
   public long startPosition = -1L;
   public long anchorRealtime;
   /**
    * Last position returned by resolvePosition, used to hold the playhead from moving backwards
    * while active.
    */
   public long lastPosition = -1L;
   /**
    * Time of the last stored sample or unvoiced update. Together with the NaN value, -1 means
    * there is nothing to throttle against or smooth toward.
    */
   public long lastPitchTime = -1L;
   public float lastPitchValue = Float.NaN;
   public long lastSeekPosition = -1L;

   public PitchGraphView(final KaraokeStatusView view, final Context context) {
      super(context);
      this.statusView = view;
   }

   /**
    * Blends each RGB channel from "from" toward "to" and rounds the result; alpha is dropped, so
    * the result is opaque. The fraction is clamped to [0,1]. For example, a red channel of 0 to
    * 255 at 0.5 gives 127.5, which rounds to 128.
    */
   public static int lerpRgb(final int from, final float fraction, final int to) {
      float t = Math.max(0.0F, Math.min(1.0F, fraction));
      return Color.rgb(Math.round((float)(Color.red(to) - Color.red(from)) * t + (float)Color.red(from)), Math.round((float)(Color.green(to) - Color.green(from)) * t + (float)Color.green(from)), Math.round((float)(Color.blue(to) - Color.blue(from)) * t + (float)Color.blue(from)));
   }

   /**
    * Same blend as lerpRgb, but alpha is included and channels are truncated rather than rounded.
    */
   public static int lerpArgb(final int from, final float fraction, final int to) {
      float t = Math.max(0.0F, Math.min(1.0F, fraction));
      return Color.argb((int)((float)(Color.alpha(to) - Color.alpha(from)) * t + (float)Color.alpha(from)), (int)((float)(Color.red(to) - Color.red(from)) * t + (float)Color.red(from)), (int)((float)(Color.green(to) - Color.green(from)) * t + (float)Color.green(from)), (int)((float)(Color.blue(to) - Color.blue(from)) * t + (float)Color.blue(from)));
   }

   /**
    * Clamps time to the window and maps it linearly onto left..right; the span of at least 1
    * guards against division by zero. Example: window 0..6400, time 2200, left 0 and right 640
    * give x = 220.
    */
   public static float mapTimeToX(final long time, final long windowStart, final long windowEnd, final float left, final float right) {
      return Math.max(0.0F, Math.min(1.0F, (float)(time - windowStart) / Math.max(1L, windowEnd - windowStart))) * (right - left) + left;
   }

   /**
    * Clears only the sung pitch trail and its smoothing state. The playback anchor and the pitch
    * range are left untouched.
    */
   public final void reset() {
      this.pitchCount = 0;
      this.lastPitchTime = -1L;
      this.lastPitchValue = Float.NaN;
   }

   // Playback position; while active it is extrapolated from the last state and never moves backwards.
   public final long resolvePosition(final long realtime) {
      PlaybackState state = this.state;
      long position;
      // Without a state there is nothing to follow, so the playhead sits at 0.
      if (state == null) {
         position = 0L;
      } else {
         position = this.startPosition;
         // When inactive, the anchored startPosition is held still. The raw state position is used
         // only if no anchor exists yet.
         if (!this.active) {
            if (position < 0L) {
               position = state.position;
            }
         } else if (position < 0L) {
            position = state.position;
         } else {
            // When active and anchored, the position runs on from the anchor by the elapsed wall
            // time, clamped to at least 0. Example: start 10000, anchor 5000 and realtime 5300
            // give 10300. The anchor is set only once per lyric in setLyricAndState.
            position = this.startPosition + Math.max(0L, realtime - this.anchorRealtime);
         }
      }

      if (!this.active) {
         this.lastPosition = position;
         return position;
      }

      long last = this.lastPosition;
      // A smaller value returns the previous one without storing it, so the playhead waits until
      // the computed position catches up.
      if (last >= 0L && position < last) {
         return last;
      }

      this.lastPosition = position;
      return position;
   }

   /**
    * Draws one merged segment, using startOffset as the left x, scale as the right x and weight as
    * the center y. Layers are painted in this order: speed-up halo, glow, base bar, progress fill
    * and outline. The current-only layers appear only while position lies in [startTimeUs,
    * endTimeUs).
    */
   public final void drawSegment(final Canvas canvas, final ChunkState segment, final long position, final float playheadX) {
      long start = segment.startTimeUs;
      boolean current = position >= start && position < segment.endTimeUs;
      float left = segment.startOffset;
      RangedItem note = this.state.currentNote;
      // True only when the current note lies wholly inside this segment's time span. Glow and fill
      // colors react to singing accuracy only in that case.
      boolean containsNote = note != null && note.start >= start && note.end <= segment.endTimeUs;
      KaraokeStatusView view = this.statusView;
      float size;
      // Keyframe segments are drawn 2 dp thinner than others, and every height grows by 1 dp when
      // the status view is large.
      if (segment.isKeyframe) {
         size = view.isLarge() ? 5.0F : 4.0F;
      } else {
         size = view.isLarge() ? 7.0F : 6.0F;
      }

      float height = view.dp(size);
      float halfHeight = height / 2.0F;
      RectF rect = this.rect;
      Paint paint = this.paint;
      if (segment.isSpeedUp && current) {
         float right = segment.scale;
         float y = segment.weight;
         float pad = view.dp(2.0F);
         rect.set(left - pad, y - halfHeight - pad, right + pad, y + halfHeight + pad);
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(872136484);
         canvas.drawRoundRect(rect, height, height, paint);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeWidth(view.dp(1.0F));
         paint.setColor(-1426342108);
         canvas.drawRoundRect(rect, height, height, paint);
      }

      // glow behind the segment under the playhead
      if (current) {
         float right = segment.scale;
         float y = segment.weight;
         float pad = view.dp(3.0F);
         rect.set(left - pad, y - halfHeight - pad, right + pad, y + halfHeight + pad);
         paint.setStyle(Paint.Style.FILL);
         int glowColor;
         if (containsNote && this.state.voiced) {
            // A voiced note that contains the current note gets one of two glow colors, chosen by
            // onPitch. Any other current segment gets a neutral glow.
            glowColor = this.state.onPitch ? 620756991 : 653882212;
         } else {
            glowColor = 553648127;
         }

         paint.setColor(glowColor);
         canvas.drawRoundRect(rect, height, height, paint);
      }

      float y = segment.weight;
      rect.set(left, y - halfHeight, segment.scale, y + halfHeight);
      Paint.Style fill = Paint.Style.FILL;
      paint.setStyle(fill);
      long end = segment.endTimeUs;
      // The base color depends on time: one color for segments already past, one for the current
      // segment and one for segments still ahead.
      paint.setColor(end < position ? 872415231 : position >= start && position < end ? -1275068417 : 1929379839);
      canvas.drawRoundRect(rect, halfHeight, halfHeight, paint);
      // progress fill up to the playhead
      if (current) {
         long currentEnd = segment.endTimeUs;
         // Guards against dividing by zero on a segment with no duration. Example: start 1000, end
         // 2000 and position 1250 give a progress of 0.25.
         if (currentEnd > start) {
            float progress = Math.max(0.0F, Math.min(1.0F, (float)(position - start) / (currentEnd - start)));
            float right = segment.scale;
            float progressX = MathHelper.lerp(right, left, progress, left);
            // The fill is at least 1.8 dp wide so that it shows at once, but it never extends past
            // the segment's right edge or the playhead.
            float fillRight = Math.min(Math.min(right, Math.max(view.dp(1.8F) + left, progressX)), playheadX);
            float segmentY = segment.weight;
            rect.set(left, segmentY - halfHeight, fillRight, segmentY + halfHeight);
            paint.setStyle(fill);
            int fillColor = -14490;
            if (containsNote) {
               PlaybackState state = this.state;
               // The fill changes color only when the contained note is voiced but off pitch.
               if (state.voiced && !state.onPitch) {
                  fillColor = -429212;
               }
            }

            paint.setColor(fillColor);
            canvas.drawRoundRect(rect, halfHeight, halfHeight, paint);
         }
      }

      if (current) {
         float right = segment.scale;
         float segmentY = segment.weight;
         float pad = view.dp(1.0F);
         rect.set(left - pad, segmentY - halfHeight - pad, right + pad, segmentY + halfHeight + pad);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeWidth(view.dp(1.2F));
         paint.setColor(-855638017);
         canvas.drawRoundRect(rect, height, height, paint);
         paint.setStyle(fill);
      }
   }

   public final void pushLevel(final float level) {
      // Exponential smoothing with 45% of the clamped new level and 55% of the previous value.
      // Example: a previous 0.2 and a new 1.0 give 0.56. The history then shifts left one slot,
      // and the new value enters at the end.
      this.smoothedLevel = Math.max(0.0F, Math.min(1.0F, level)) * 0.45F + this.smoothedLevel * 0.55F;
      float[] levels = this.levels;
      System.arraycopy(levels, 1, levels, 0, levels.length - 1);
      levels[levels.length - 1] = this.smoothedLevel;
      this.invalidate();
   }

   public final void setLyricAndState(final ResultEvent lyric, final PlaybackState state) {
      // The comparison is by reference, so passing the same lyric object again keeps the trail,
      // anchor and range.
      if (this.lyric != lyric) {
         this.reset();
         this.startPosition = -1L;
         this.anchorRealtime = 0L;
         this.lastPosition = -1L;
         this.lastSeekPosition = -1L;
         FloatRange range;
         if (lyric != null && lyric.pitched) {
            // The range is taken from the valid notes that have a tag value. Untagged notes are
            // placed mid-range when drawn and do not widen it.
            int maxPitch = Integer.MIN_VALUE;
            int minPitch = Integer.MAX_VALUE;
            for (RangedItem item : (List<RangedItem>) lyric.notes) {
               if (item.isValid() && HashUtils.hasValue(item.tag)) {
                  minPitch = Math.min(minPitch, item.pitch);
                  maxPitch = Math.max(maxPitch, item.pitch);
               }
            }

            // fit the range to the pitched notes, at least 14 units tall
            if (minPitch != Integer.MAX_VALUE && maxPitch != Integer.MIN_VALUE) {
               float low = (float)minPitch - 2.0F;
               float high = (float)maxPitch + 2.0F;
               // Example: pitches 60..62 give 58..64, which is only 6 tall. It is recentered on 61
               // as 54..68.
               if (high - low < 14.0F) {
                  float middle = (low + high) / 2.0F;
                  high = middle + 7.0F;
                  low = middle - 7.0F;
               }

               range = new FloatRange(low, high);
            } else {
               // This 53..67 default is used for a missing lyric, an unpitched lyric or one with
               // no qualifying notes.
               range = new FloatRange(53.0F, 67.0F);
            }
         } else {
            range = new FloatRange(53.0F, 67.0F);
         }

         this.pitchRange = range;
      }

      this.lyric = lyric;
      this.state = state;
      // The clock is anchored only on the first state after a lyric change. Later states update
      // the state but not the anchor.
      if (state != null && this.startPosition < 0L) {
         long realtime = SystemClock.elapsedRealtime();
         long position = this.startPosition = state.position;
         this.anchorRealtime = realtime;
         this.lastPosition = position;
      }

      if (this.active) {
         if (state == null) {
            this.reset();
         } else {
            double pitchOffset = state.pitchOffset;
            RangedItem note = state.currentNote;
            double pitch = state.pitch;
            long position = state.position;
            if (this.lastPitchTime >= 0L) {
               long delta = position - this.lastPitchTime;
               // A sample within 800 ms behind to 2000 ms ahead of the last one counts as
               // continuous. A small backward step only redraws, and a larger jump in either
               // direction clears the trail.
               if (delta >= -800L && delta <= 2000L) {
                  if (delta < 0L) {
                     this.invalidate();
                     return;
                  }
               } else {
                  this.reset();
               }
            }

            if (state.voiced && !Double.isNaN(pitch)) {
               // Samples are throttled to at most one per 70 ms of playback time.
               if (this.lastPitchTime < 0L || position - this.lastPitchTime >= 70L) {
                  float value = (float)pitch;
                  // When a current note and an offset are known, the plotted pitch is the note
                  // pitch plus the offset rather than the raw detected pitch.
                  if (note != null && !Double.isNaN(pitchOffset)) {
                     value = (float)((double)note.pitch + pitchOffset);
                  }

                  int count = this.pitchCount;
                  float[] values = this.pitchValues;
                  long[] times = this.pitchTimes;
                  // When the buffer is full, the oldest entry is dropped by shifting 71 entries
                  // left, which frees the last slot.
                  if (count == 72) {
                     System.arraycopy(times, 1, times, 0, 71);
                     System.arraycopy(values, 1, values, 0, 71);
                     count = this.pitchCount - 1;
                     this.pitchCount = count;
                  }

                  times[count] = position;
                  // smooth small changes, jump on large ones
                  if (!Float.isNaN(this.lastPitchValue) && !(Math.abs(value - this.lastPitchValue) > 5.0F)) {
                     // Example: a previous value of 60 and a new 62 store 62*0.28 + 60*0.72 =
                     // 60.56. A new 66 differs by more than 5, so it is stored as is.
                     value = value * 0.28F + this.lastPitchValue * 0.72F;
                     this.lastPitchValue = value;
                  } else {
                     this.lastPitchValue = value;
                  }

                  values[count] = value;
                  ++this.pitchCount;
                  this.lastPitchTime = position;
               }
            } else {
               // Unvoiced or NaN updates store nothing, but they still advance the time used for
               // the 70 ms throttle.
               this.lastPitchTime = position;
            }
         }
      }

      this.invalidate();
   }

   /**
    * Leaves a 5 dp inset at top and bottom, and higher pitches get smaller y values. Example:
    * range 54..68 with pitch 61 gives fraction 0.5, the midpoint between the insets. Pitches
    * outside the range clamp to the edges.
    */
   public final float pitchToY(final float pitch, final float top, final float bottom) {
      KaraokeStatusView view = this.statusView;
      float upper = top + view.dp(5.0F);
      float lower = bottom - view.dp(5.0F);
      FloatRange range = this.pitchRange;
      float low = range.low;
      float fraction = Math.max(0.0F, Math.min(1.0F, (pitch - low) / Math.max(1.0F, range.high - low)));
      return lower - Math.max(1.0F, lower - upper) * fraction;
   }

   @Override
   public final void onDraw(final Canvas canvas) {
      super.onDraw(canvas);
      KaraokeStatusView view = this.statusView;
      float left = view.dp(2.0F);
      float right = (float)this.getWidth() - view.dp(2.0F);
      float top = view.dp(3.0F);
      float bottom = (float)this.getHeight() - view.dp(3.0F);
      boolean listening = this.listening;
      float[] levels = this.levels;
      RectF rect = this.rect;
      boolean settling = false;
      Paint paint = this.paint;
      // In listening mode the levels array is driven by a synthetic animation, not by pushed
      // input.
      if (listening) {
         long realtime = SystemClock.elapsedRealtime();
         float width = right - left;
         // The gap is 1/118 of the width, at least 2 dp. The 24 bars share what is left after the
         // 23 gaps, with each bar at least 3 dp wide.
         float gap = Math.max(view.dp(2.0F), width / 118.0F);
         float barWidth = Math.max(view.dp(3.0F), (width - gap * 23.0F) / 24.0F);
         float baseY = bottom - view.dp(4.0F);
         float maxBarHeight = Math.max(view.dp(24.0F), bottom - top - view.dp(8.0F));

         // animated equalizer bars while listening
         for (int index = 0; index < 24; index++) {
            float slot = (float)index;
            float fraction = slot / 23.0F;
            float doubled = fraction * 2.0F;
            // A triangle envelope: 0 at the outer bars (index 0 gives 0, index 23 gives doubled =
            // 2 and so also 0), rising toward 1 at the center.
            float envelope = 1.0F - Math.abs(doubled - 1.0F);
            float time = (float)realtime;
            // Three sine and cosine waves with different periods and per-bar phase shifts, so
            // neighbouring bars move out of step.
            float wave = (float)Math.sin(0.73F * slot + time / 210.0F) * 0.22F + 0.48F;
            wave = (float)Math.sin(time / 370.0F - 0.41F * slot) * 0.16F + wave;
            wave = (float)Math.cos(1.31F * slot + time / 125.0F) * 0.1F + wave;
            // Each frame eases the bar 24% toward its target. When active the target is the
            // clamped wave shaped by the envelope; otherwise it is 0.08, so the bars decay.
            float level = levels[index] = (this.active ? Math.max(0.0F, Math.min(1.0F, (envelope * 0.38F + 0.62F) * (wave * 0.58F + 0.18F))) : 0.08F) * 0.24F + levels[index] * 0.76F;
            // Any bar still above 0.1 after deactivation keeps the frames coming until every bar
            // has settled.
            if (!this.active && level > 0.1F) {
               settling = true;
            }

            float barHeight = Math.max(view.dp(5.0F), levels[index] * maxBarHeight);
            float barLeft = (barWidth + gap) * slot + left;
            float barTop = baseY - barHeight;
            rect.set(barLeft, barTop, barLeft + barWidth, baseY);
            paint.setStyle(Paint.Style.FILL);
            // The bar color runs through a two-stop gradient: left edge to center, then center to
            // right edge.
            paint.setColor(fraction < 0.5F ? lerpArgb(1392508927, doubled, -657461249) : lerpArgb(-657461249, (fraction - 0.5F) * 2.0F, 1929379839));
            float radius = barWidth / 2.0F;
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Adds a dot above a tall bar on one bar in five; the chosen bars shift every 260 ms.
            if (this.active && levels[index] > 0.72F && (realtime / 260L + (long)index) % 5L == 0L) {
               paint.setColor(-855649946);
               canvas.drawCircle(barLeft + radius, barTop - view.dp(5.0F), view.dp(1.5F), paint);
            }
         }

         if (this.active) {
            // While active, the bars redraw about every 42 ms. While settling they redraw every 48
            // ms, and otherwise they stop.
            this.postInvalidateDelayed(42L);
            return;
         }

         if (settling) {
            this.postInvalidateDelayed(48L);
            return;
         }
      } else {
         float lineY = bottom - view.dp(7.0F);
         rect.set(left, lineY - view.dp(1.0F), right, lineY + view.dp(1.0F));
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(318767103);
         canvas.drawRoundRect(rect, view.dp(1.0F), view.dp(1.0F), paint);
         float width = right - left;
         float gap = Math.max(1.0F, width / 150.0F);
         float barWidth = (width - gap * 23.0F) / 24.0F;
         float baseY = bottom - view.dp(7.0F);
         float maxBarHeight = Math.max(view.dp(18.0F), (bottom - top) * 0.48F);

         for (int index = 0; index < 24; index++) {
            // A floor of 0.06 to 0.10, stepped by index mod 5, keeps every bar visible when no
            // level has been pushed.
            float level = Math.max((float)(index % 5) * 0.01F + 0.06F, levels[index]);
            // The height runs from 18% to 100% of the maximum bar height.
            float barHeight = Math.min(1.0F, level * 0.82F + 0.18F) * maxBarHeight;
            float slot = (float)index;
            float barLeft = (barWidth + gap) * slot + left;
            rect.set(barLeft, baseY - barHeight, barLeft + barWidth, baseY);
            paint.setStyle(Paint.Style.FILL);
            int color = lerpRgb(-1377281, slot / 23.0F * 0.58F, -3671575);
            if (level > 0.82F) {
               color = lerpRgb(color, 0.18F, -1);
            }

            // Replaces the color's alpha with one of three steps, chosen by the level thresholds
            // 0.45 and 0.82.
            paint.setColor(color & 0xffffff | ((level > 0.82F ? 122 : level > 0.45F ? 88 : 54) & 0xff) << 24);
            float radius = barWidth / 2.0F;
            canvas.drawRoundRect(rect, radius, radius, paint);
         }

         ResultEvent lyric = this.lyric;
         // The note window is drawn only when a lyric with notes and a state are both present.
         if (lyric != null && this.state != null && !lyric.notes.isEmpty()) {
            long position = this.resolvePosition(SystemClock.elapsedRealtime());
            // visible time window: 2.2 s behind and 4.2 s ahead of the playhead
            long windowStart = Math.max(0L, position - 2200L);
            long windowEnd = position + 4200L;
            ResultEvent currentLyric = this.lyric;
            boolean pitched = currentLyric.pitched;
            List<RangedItem> notes = (List<RangedItem>)currentLyric.notes;
            // The window spans 2200 ms behind plus 4200 ms ahead, 6400 ms in all, so the playhead
            // is drawn at 2200/6400 of the width.
            float playheadX = 2200.0F * width / 6400.0F + left;
            Path path = this.path;
            // Target pitch line: tagged notes in the window are drawn as horizontal runs at least
            // 2 dp long.
            if (pitched) {
               path.reset();
               boolean drawing = false;
               RangedItem previous = null;
               for (RangedItem note : notes) {
                  if (note.isValid() && HashUtils.hasValue(note.tag) && note.end >= windowStart) {
                     long noteStart = note.start;
                     if (noteStart <= windowEnd) {
                        float startX = mapTimeToX(noteStart, windowStart, windowEnd, left, right);
                        float endX = mapTimeToX(note.end, windowStart, windowEnd, left, right);
                        float y = this.pitchToY((float)note.pitch, top, bottom);
                        // A note continues the previous run when its pitch differs by at most 1
                        // and it starts within 220 ms of the previous end. Otherwise a new subpath
                        // starts.
                        boolean joined = previous != null && Math.abs(previous.pitch - note.pitch) <= 1 && note.start - previous.end <= 220L;
                        if (drawing && joined) {
                           path.lineTo(Math.max(left, startX), y);
                        } else {
                           path.moveTo(Math.max(left, startX), y);
                           drawing = true;
                        }

                        path.lineTo(Math.min(right, Math.max(endX, startX + view.dp(2.0F))), y);
                        previous = note;
                     }
                  }
               }

               if (!path.isEmpty()) {
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setStrokeCap(Paint.Cap.ROUND);
                  paint.setStrokeJoin(Paint.Join.ROUND);
                  paint.setStrokeWidth(view.dp(2.4F));
                  paint.setColor(1124073471);
                  canvas.drawPath(path, paint);
                  paint.setStyle(Paint.Style.FILL);
               }
            }

            // merge neighbouring notes into segments before drawing them
            ChunkState segment = null;
            // Consecutive notes merge when they share isKeyframe, their index differs by at most 1
            // for keyframes, and the gap is at most 240 ms. The merged segment keeps the later end
            // and right edge.
            for (RangedItem note : notes) {
               if (note.isValid() && note.end >= windowStart) {
                  long noteStart = note.start;
                  if (noteStart <= windowEnd) {
                     float startX = mapTimeToX(noteStart, windowStart, windowEnd, left, right);
                     float endX = mapTimeToX(note.end, windowStart, windowEnd, left, right);
                     float pitch;
                     if (HashUtils.hasValue(note.tag)) {
                        pitch = (float)note.pitch;
                     } else {
                        FloatRange range = this.pitchRange;
                        pitch = (range.low + range.high) / 2.0F;
                     }

                     float y = this.pitchToY(pitch, top, bottom);
                     float segmentLeft = Math.max(left, startX);
                     float segmentRight = Math.min(right, Math.max(endX, view.dp(2.0F) + startX));
                     ChunkState next = new ChunkState(this, note, segmentLeft, segmentRight, y);
                     if (segment != null) {
                        boolean keyframe = segment.isKeyframe;
                        if (keyframe == next.isKeyframe && (!keyframe || Math.abs(segment.index - next.index) <= 1)) {
                           long end = segment.endTimeUs;
                           if (next.startTimeUs - end <= 240L) {
                              segment.endTimeUs = Math.max(end, next.endTimeUs);
                              segment.scale = Math.max(segment.scale, next.scale);
                              // Pairwise averaging favours later notes. For y values 10, 20 and
                              // 30, the result is (10+20)/2 = 15, then (15+30)/2 = 22.5.
                              segment.weight = (segment.weight + next.weight) / 2.0F;
                              boolean speedUp = segment.isSpeedUp;
                              segment.isSpeedUp = next.isSpeedUp | speedUp;
                              continue;
                           }
                        }
                     }

                     if (segment != null) {
                        // A segment is drawn only once the next note cannot merge into it; the
                        // last open segment is drawn after the loop.
                        this.drawSegment(canvas, segment, position, playheadX);
                     }

                     segment = next;
                  }
               }
            }

            if (segment != null) {
               this.drawSegment(canvas, segment, position, playheadX);
            }

            // sung pitch trail
            if (pitched) {
               path.reset();
               boolean drawing = false;
               // Sung pitch trail: samples outside the window break the line, so the next sample
               // inside starts a new subpath.
               for (int index = 0; index < this.pitchCount; index++) {
                  long time = this.pitchTimes[index];
                  if (time >= windowStart && time <= windowEnd) {
                     float x = mapTimeToX(time, windowStart, windowEnd, left, right);
                     float y = this.pitchToY(this.pitchValues[index], top, bottom);
                     if (!drawing) {
                        path.moveTo(x, y);
                        drawing = true;
                     } else {
                        path.lineTo(x, y);
                     }
                  } else {
                     drawing = false;
                  }
               }

               if (!path.isEmpty()) {
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setStrokeWidth(view.dp(2.2F));
                  paint.setStrokeCap(Paint.Cap.ROUND);
                  paint.setStrokeJoin(Paint.Join.ROUND);
                  paint.setColor(-855652506);
                  canvas.drawPath(path, paint);
                  paint.setStyle(Paint.Style.FILL);
               }
            }

            Paint.Style fill = Paint.Style.FILL;
            paint.setStyle(fill);
            paint.setColor(-1711276033);
            // The playhead is a 1.4 dp wide bar over the full graph height.
            canvas.drawRect(playheadX - view.dp(0.7F), top, view.dp(0.7F) + playheadX, bottom, paint);
            if (pitched) {
               PlaybackState state = this.state;
               // The live pitch dot follows the same note-plus-offset rule as the sampling in
               // setLyricAndState, and its color shows onPitch.
               if (state.voiced && !Double.isNaN(state.pitch)) {
                  double pitch = state.pitch;
                  if (state.currentNote != null && !Double.isNaN(state.pitchOffset)) {
                     pitch = (double)state.currentNote.pitch + state.pitchOffset;
                  }

                  float y = this.pitchToY((float)pitch, top, bottom);
                  paint.setStyle(fill);
                  paint.setColor(this.state.onPitch ? -14490 : -429212);
                  canvas.drawCircle(playheadX, y, view.dp(3.6F), paint);
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setStrokeWidth(view.dp(1.0F));
                  paint.setColor(-654311424);
                  canvas.drawCircle(playheadX, y, view.dp(3.6F), paint);
               }
            }

            // pulsing ring and particles at the current note
            if (pitched) {
               PlaybackState state = this.state;
               RangedItem note = state.currentNote;
               if (note != null && (state.onPitch || state.burst || state.bigBurst)) {
                  float pitch;
                  if (HashUtils.hasValue(note.tag)) {
                     pitch = (float)note.pitch;
                  } else {
                     FloatRange range = this.pitchRange;
                     pitch = (range.low + range.high) / 2.0F;
                  }

                  float y = this.pitchToY(pitch, top, bottom);
                  long realtime = SystemClock.elapsedRealtime();
                  // The ring radius grows from 5.5 to 11 dp over each 700 ms cycle, then snaps
                  // back.
                  float pulse = (float)(realtime % 700L) / 700.0F;
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setStrokeWidth(view.dp(1.1F));
                  paint.setColor(this.state.burst ? -1074020572 : -2130706433);
                  canvas.drawCircle(playheadX, y, view.dp(pulse * 5.5F + 5.5F), paint);
                  boolean burst = this.state.burst;
                  boolean bigBurst = this.state.bigBurst;
                  // Particles: 5, or 7 for a big burst, placed on an ellipse flattened to 0.56 of
                  // its width. They turn 0.35 or 0.7 of a circle per 900 ms cycle, and their
                  // radius wobbles by 3 dp.
                  if (burst || bigBurst) {
                     int count;
                     if (bigBurst) {
                        count = 7;
                     } else {
                        count = 5;
                     }

                     float spin = (float)(realtime % 900L) / 900.0F;
                     paint.setStyle(fill);
                     for (int index = 0; index < count; index++) {
                        double offset = (double)index;
                        double phase = (double)spin;
                        double angle = ((bigBurst ? 0.7 : 0.35) * phase + offset / (double)count) * 6.283185307179586;
                        float baseRadius = view.dp(bigBurst ? 14.0F : 12.0F);
                        float radius = view.dp(3.0F) * (float)Math.sin(phase * 3.141592653589793 * 2.0 + offset) + baseRadius;
                        float x = (float)Math.cos(angle) * radius + playheadX;
                        float particleY = (float)Math.sin(angle) * radius * 0.56F + y;
                        paint.setColor(bigBurst && index % 2 == 0 ? -855638017 : -570704092);
                        canvas.drawCircle(x, particleY, view.dp(index % 3 == 0 ? 1.8F : 1.25F), paint);
                     }
                  }

                  paint.setStyle(Paint.Style.FILL);
               }
            }

            // While active, each frame schedules the next animation frame so that the window keeps
            // scrolling.
            if (this.active) {
               this.postInvalidateOnAnimation();
               return;
            }
         } else if (this.active) {
            // With no lyric to show, an active view still animates on every frame.
            this.postInvalidateOnAnimation();
         }
      }
   }
}
