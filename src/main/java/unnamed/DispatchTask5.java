package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * One Runnable for several deferred actions. kind selects the action and fixes the runtime types
 * that target and payload must have.
 */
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
		// Kinds other than 0 to 3 fall to the default branch. A target or payload of the wrong
		// type throws ClassCastException.
		switch (kind) {
			case 0: {
				((TextView) target).setTypeface((Typeface) payload, code);
				return;
			}
			case 1: {
				((TextReceiver) payload).applyText(code, (CharSequence) target);
				return;
			}
			case 2: {
				((BottomSheetBehavior) payload).Q((View) target, code, false);
				return;
			}
			case 3: {
				ResultRegistry component = (ComponentResultRegistry) payload;
				Object value = ((SyncResult) target).value;
				String key = (String) component.requestKeys.get(code);
				// A request code with no recorded key is ignored.
				if (key != null) {
					CallbackEntry handler = (CallbackEntry) component.callbacks.get(key);
					if (handler != null) {
						ResultCallback callback = handler.callback;
						// The callback gets the result only while its key is still marked
						// launched; the removal means a repeat result for that key is dropped.
						if (component.launchedKeys.remove(key)) {
							callback.onResult(value);
						}
					} else {
						// With no callback registered for the key, the value is kept in
						// parsedResults instead.
						component.pendingResults.remove(key);
						component.parsedResults.put(key, value);
					}
				}
				return;
			}
			// Reports the SendIntentException as result code 0, using an intent with the
			// INTENT_SENDER_REQUEST action.
			default: {
				((ComponentResultRegistry) payload).dispatchResult(code, 0,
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

	public DispatchTask5(Object payload, int code, Object target, int kind) {
		this.kind = kind;
		this.payload = payload;
		this.code = code;
		this.target = target;
	}
}
