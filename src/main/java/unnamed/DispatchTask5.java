/*
 * Packs a kind selector, a target, a payload and an int code into one Runnable so that run() can
 * make a deferred call later. Depending on kind, it sets a typeface with a style, pushes text into
 * a TextReceiver, sets a bottom sheet's state, or dispatches a result through an
 * ActivityResultRegistry. The kind fixed by the constructor decides how target and payload are
 * cast, so a mismatched pair throws ClassCastException only when the task runs.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DispatchTask5 implements Runnable {
	public final int kind;
	public final Object target;
	public final Object payload;
	public final int code;

	public DispatchTask5(TextView target, Typeface payload, int code) {
		kind = 0;
		this.target = target;
		this.payload = payload;
		this.code = code;
	}

	@Override
	public final void run() {
		// Kinds 0 and 2 come from the typed constructors; every other kind comes only from the
		// four-argument constructor.
		switch (kind) {
			case 0: {
				((TextView) target).setTypeface((Typeface) payload, code);
				return;
			}
			// Here the payload is the receiver and the target is the text, the reverse of the
			// roles in case 0.
			case 1: {
				((TextReceiver) payload).applyText(code, (CharSequence) target);
				return;
			}
			case 2: {
				// Settles the sheet into the state once its view is laid out.
				((BottomSheetBehavior) payload).setState(code);
				return;
			}
			case 3: {
				// Delivers a synchronous result to the callback registered for the request code
				// (kept as pending when none is registered yet).
				((ActivityResultRegistry) payload).dispatchResult(code, ((ActivityResultContract.SynchronousResult) target).getValue());
				return;
			}
			// Every kind other than 0 to 3 lands here and reports result code 0 with an intent
			// that carries the target as the send-intent exception, so the target must be an
			// IntentSender.SendIntentException.
			default: {
				((ActivityResultRegistry) payload).dispatchResult(code, 0,
						new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
								.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
										(IntentSender.SendIntentException) target));
				return;
			}
		}
	}
	public DispatchTask5(BottomSheetBehavior payload, View target, int code) {
		kind = 2;
		this.payload = payload;
		this.target = target;
		this.code = code;
	}

	/**
	 * Arguments come as payload, code, target, kind, not in field order; swapping payload and
	 * target breaks the casts in run().
	 */
	public DispatchTask5(Object payload, int code, Object target, int kind) {
		this.kind = kind;
		this.payload = payload;
		this.code = code;
		this.target = target;
	}
}
