package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.savedstate.SavedStateRegistryController;

/**
 * Several small holders under one name; kind records which constructor built it: the client a
 * YouTube request speaks as (its name and device info), the binding of the user agent dialog, the
 * saved state and view kept for a page, or an action mode's callback.
 */
public final class ClientContext {
    public final int kind;
    // The requesting client.
    public Object name, info;
    // The user agent dialog.
    public Object rootLayout, userAgentInput;
    // A page's saved state, the controller that restores it, and its view.
    public Bundle savedState;
    public SavedStateRegistryController savedStateController;
    public View view;
    // The callback of an action mode, told when the mode has been destroyed.
    public ActionMode.Callback modeCallback;

    public ClientContext(int kind) {
        this.kind = kind;
    }

    public ClientContext(Object name, Object info, int kind) {
        this.kind = kind;
        this.name = name;
        this.info = info;
    }

    // Tells the action mode callback that the mode has ended.
    public void m(ActionMode mode) {
        if (modeCallback != null) {
            modeCallback.onDestroyActionMode(mode);
        }
    }

    // The user agent dialog: one text field (dialog_user_agent).
    public static ClientContext inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_user_agent, null, false);
        ClientContext binding = new ClientContext(1);
        binding.rootLayout = view;
        binding.userAgentInput = view.findViewById(R.id.userAgentInput);
        return binding;
    }

    // A page's views are looked up in its view, once it has one.
    public ByteSourceStream x() {
        return new ByteSourceStream() {
            @Override
            public View a(int id) {
                return view == null ? null : view.findViewById(id);
            }

            @Override
            public boolean b() {
                return view != null;
            }
        };
    }
}
