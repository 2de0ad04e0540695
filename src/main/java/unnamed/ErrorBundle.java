/*
 * Carries an error result (an integer code, an extras Bundle, an elapsed-realtime timestamp and an
 * optional ErrorCause) and converts it to and from an Android Bundle. The keys are set in the
 * static block. toBundle writes the code, extras and timestamp, plus the cause when one exists,
 * and fromBundle reads them back with defaults. The constructor copies the extras into a new
 * Bundle and fills in a cause for negative codes.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class ErrorBundle {
   public final int errorCode;
   public final Bundle extras;
   public final long timestampMs;
   public final ErrorCause cause;
   public static final String FIELD_ERROR_CODE;
   public static final String FIELD_EXTRAS;
   public static final String FIELD_TIMESTAMP;
   public static final String FIELD_CAUSE;

   public ErrorBundle(int errorCode, Bundle extras, long timestampMs, ErrorCause cause) {
      // A cause is accepted only with a negative code or code 1, so code 0 with a cause fails this
      // check.
      Checks.checkArgument(cause == null || errorCode < 0 || errorCode == 1);
      this.errorCode = errorCode;
      this.extras = new Bundle(extras);
      this.timestampMs = timestampMs;
      // A negative code with no explicit cause gets one built from the code, so code -3 yields new
      // ErrorCause(-3).
      this.cause = cause == null && errorCode < 0 ? new ErrorCause(errorCode) : cause;
   }

   public ErrorBundle(int errorCode) {
      // Empty extras, the current elapsed-realtime clock as timestamp, and a cause derived only
      // when the code is negative.
      this(errorCode, Bundle.EMPTY, SystemClock.elapsedRealtime(), (ErrorCause)null);
   }

   public static ErrorBundle fromBundle(Bundle bundle) {
      // A missing code defaults to -1, which the constructor treats as negative and so gives a
      // derived cause.
      int errorCode = bundle.getInt(FIELD_ERROR_CODE, -1);
      Bundle extras = BundleUtil.normalize(bundle.getBundle(FIELD_EXTRAS));
      // A missing timestamp falls back to the clock value at read time, not at the time the error
      // happened.
      long timestampMs = bundle.getLong(FIELD_TIMESTAMP, SystemClock.elapsedRealtime());
      Bundle causeBundle = bundle.getBundle(FIELD_CAUSE);
      ErrorCause cause = null;
      if (causeBundle != null) {
         cause = ErrorCause.fromBundle(causeBundle);
      } else if (errorCode != 0) {
         cause = new ErrorCause(errorCode);
      }

      return new ErrorBundle(errorCode, extras == null ? Bundle.EMPTY : extras, timestampMs, cause);
   }

   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putInt(FIELD_ERROR_CODE, this.errorCode);
      bundle.putBundle(FIELD_EXTRAS, this.extras);
      bundle.putLong(FIELD_TIMESTAMP, this.timestampMs);
      if (this.cause != null) {
         bundle.putBundle(FIELD_CAUSE, this.cause.toBundle());
      }

      return bundle;
   }

   static {
      String tag = BundleUtil.TAG;
      // Keys are the radix-36 strings of 0 to 3, which are "0", "1", "2" and "3".
      FIELD_ERROR_CODE = Integer.toString(0, 36);
      FIELD_EXTRAS = Integer.toString(1, 36);
      FIELD_TIMESTAMP = Integer.toString(2, 36);
      FIELD_CAUSE = Integer.toString(3, 36);
   }
}
