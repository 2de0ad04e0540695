/*
 * Mutable, synchronized record of one playback session: mode, session identity, scheduling
 * decision, device key, media format details and four error counters. reset puts every field back
 * to sentinel defaults, recordError counts errors only during an active session after its first
 * frame, and snapshot copies the current state into an immutable PlayerOptions with shortened
 * hashes.
 */
package unnamed;

import java.util.Locale;

public final class MediaStats {
   public String mode;
   public String sessionId;
   public ScheduleDecision decision;
   public TrackKey device;
   public String mimeType;
   public long startTimeMs;
   public long firstFrameTimeMs;
   public String sourceHash;
   public String codec;
   public String urlHash;
   public int width;
   public int height;
   public int bitrate;
   public int droppedFrames;
   public boolean hardwareDecoder;
   public int trackIndex;
   public int sourceErrors;
   public int decoderErrors;
   public int renderErrors;
   public int timeoutErrors;

   /**
    * Accepts only lowercase type/subtype MIME strings of at most 96 characters; for example, "
    * Video/MP4 " becomes "video/mp4", while null, "text" or an overlong value becomes "unknown".
    */
   public static String normalizeType(String value) {
      String result;
      if(value == null) {
         result = "unknown";
      } else {
         String normalized = value.trim().toLowerCase(Locale.US);
         if(normalized.length() <= 96 && normalized.matches("[a-z0-9.+_-]+/[a-z0-9.+_-]+")) {
            result = normalized;
         } else {
            result = "unknown";
         }
      }

      return result;
   }

   public final boolean isActive() {
      // The values set by reset (startTimeMs -1 and mode "none") make a freshly reset session
      // inactive.
      return this.startTimeMs >= 0L && !"none".equals(this.mode);
   }

   // Counts an error in one of four categories, saturating at Integer.MAX_VALUE.
   public final synchronized void recordError(int code) {
      // Errors count only for a non-zero code, while the session is active and after a first frame
      // has been recorded (firstFrameTimeMs at least 0).
      if(this.isActive() && code != 0 && this.firstFrameTimeMs >= 0L) {
         // Category 0 counts as a source error, 1 as decoder, 2 as render and 3 as timeout; any
         // other category is ignored.
         int category = ErrorCategory.indexOf(code);
         if(category != 0) {
            if(category != 1) {
               if(category != 2) {
                  if(category == 3 && this.timeoutErrors != Integer.MAX_VALUE) {
                     ++this.timeoutErrors;
                  }
               } else if(this.renderErrors != Integer.MAX_VALUE) {
                  ++this.renderErrors;
               }
            } else if(this.decoderErrors != Integer.MAX_VALUE) {
               ++this.decoderErrors;
            }
         } else if(this.sourceErrors != Integer.MAX_VALUE) {
            ++this.sourceErrors;
         }
      }

   }

   public final synchronized void reset() {
      this.mode = "none";
      this.sessionId = "";
      this.decision = ScheduleDecisions.create(false, false, false);
      this.device = new TrackKey(new KeyValueRecord("", null), EnrollmentState.UNASSIGNED, true);
      this.mimeType = "unknown";
      // -1 marks an unset start time, first-frame time or track index.
      this.startTimeMs = -1L;
      this.firstFrameTimeMs = -1L;
      this.sourceHash = "";
      this.codec = "unknown";
      this.urlHash = "";
      this.width = 0;
      this.height = 0;
      this.bitrate = 0;
      this.droppedFrames = 0;
      this.hardwareDecoder = false;
      this.trackIndex = -1;
      this.sourceErrors = 0;
      this.decoderErrors = 0;
      this.renderErrors = 0;
      this.timeoutErrors = 0;
   }

   public final synchronized PlayerOptions snapshot(SnapshotContext context, long elapsedMs, int sampleCount) {
      boolean active = this.isActive();
      String currentMode = this.mode;
      String decisionText = this.decision.describe();
      boolean applied = this.decision.applied;
      DecisionReason reason = this.decision.reason;
      EnrollmentState state = this.decision.state;
      String shortSession;
      // Session, source and URL hashes are cut to their first 12 characters when
      // StringChecks.isUsable accepts them; otherwise the text "unknown" is used.
      if(StringChecks.isUsable(this.sessionId)) {
         shortSession = this.sessionId.substring(0, 12);
      } else {
         shortSession = "unknown";
      }

      String shortSource;
      if(StringChecks.isUsable(this.sourceHash)) {
         shortSource = this.sourceHash.substring(0, 12);
      } else {
         shortSource = "unknown";
      }

      String currentCodec = this.codec;
      String shortUrl;
      if(StringChecks.isUsable(this.urlHash)) {
         shortUrl = this.urlHash.substring(0, 12);
      } else {
         shortUrl = "unknown";
      }

      // Negative elapsed time or sample counts are clamped to 0; for example, elapsedMs -50 and
      // sampleCount -1 become 0 and 0.
      return new PlayerOptions(active, currentMode, decisionText, applied, reason, state, shortSession, shortSource, currentCodec, shortUrl,
            this.width, this.height, this.bitrate, this.droppedFrames, this.hardwareDecoder, this.trackIndex,
            this.device.record, this.device.enabled, this.decision.key.variant, this.decision.key.token, this.decision.dynamicScheduling,
            this.mimeType, this.firstFrameTimeMs, Math.max(0L, elapsedMs), Math.max(0, sampleCount),
            this.sourceErrors, this.decoderErrors, this.renderErrors, this.timeoutErrors, context);
   }
}
