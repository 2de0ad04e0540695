/*
 * Observer attached to an AuthFragment that reacts to two kinds of change. Mode 0 takes an
 * AuthResult, hands it to the fragment and then resets the view model's result event to null. Any
 * other mode takes a boolean; on true it either launches the fallback flow or reports an error and
 * dismisses, and in both cases it clears the pending flag.
 */
package unnamed;

import com.lanmo.android.lab.R;

public final class PlayerStateCallback implements PositionListener
{
    public final int mode;
    public final AuthFragment owner;
    
    public PlayerStateCallback(final AuthFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int mode = this.mode;
        CharSequence message = null;
        final AuthFragment owner = this.owner;
        switch (mode) {
            default: {
                // The value is unboxed, so a null here throws NullPointerException; false does
                // nothing.
                if ((boolean)o) {
                    if (owner.isFallbackEnabled()) {
                        owner.launchFallback();
                    }
                    else {
                        final AuthViewModel viewModel = owner.viewModel;
                        // Message priority: the view model's error message, then the prompt
                        // details message, then the default string resource.
                        final String s = viewModel.errorMessage;
                        if (s != null) {
                            message = s;
                        }
                        else {
                            final PromptDetails details = viewModel.promptDetails;
                            if (details != null) {
                                message = (CharSequence)details.message;
                                if (message == null) {
                                    // Prompt details with no message give an empty message, not
                                    // the default one; the default applies only when both sources
                                    // are missing.
                                    message = "";
                                }
                            }
                        }
                        // Reports error code 13 with the chosen message, then dismisses with
                        // reason 2.
                        owner.sendError(13, message == null ? owner.resolveString(R.string.default_error_msg) : message);
                        owner.dismiss(2);
                    }
                    // Runs after either the fallback or the error path.
                    owner.viewModel.setPending(false);
                    return;
                }
                return;
            }
            case 0: {
                final AuthResult authResult = (AuthResult)o;
                // A null result is ignored and the event is left as it is.
                if (authResult != null) {
                    owner.handleResult(authResult);
                    final AuthViewModel viewModel2 = owner.viewModel;
                    LiveValue resultEvent = viewModel2.resultEvent;
                    if (resultEvent == null) {
                        // The event holder is created on first use so the reset below always has a
                        // target.
                        resultEvent = new LiveValue();
                        viewModel2.resultEvent = resultEvent;
                    }
                    // Clears the event after handling, so the same result is not kept as the
                    // current value.
                    AuthViewModel.updateValue(resultEvent, null);
                    return;
                }
            }
        }
    }
}
