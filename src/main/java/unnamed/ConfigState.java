package unnamed;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of an open remote-trust page: its views and actions, the trust and bind progress
 * with the server, the device and group lists, the site that was home before the page opened,
 * and the stored config entries per site.
 */
public final class ConfigState {
    // Views of the page.
    public LinearLayoutCompat root;
    public LinearLayoutCompat listLayout;
    public ViewGroup statusContainer;
    public NestedScrollView scrollView;
    public TextView messageView;
    public TextInputLayout inputLayout;
    public TextInputEditText serverInput;
    public MaterialCheckBox enableCheckBox;
    public MaterialCheckBox keepOnlineCheckBox;
    public MaterialButton bindCodeButton;
    public MaterialButton enableButton;
    public MaterialButton closeButton;
    public MaterialButton unboundButton;
    public MaterialButton addButton;
    public MaterialButton serviceEntryButton;
    public MaterialButton backDevicesButton;
    public Dialog dialog;
    public Object refreshCallback;
    public Runnable bindAction;
    public Runnable enableAction;
    public Runnable closeAction;
    public Runnable addAction;
    public Runnable pollTask;

    // Texts shown and entered.
    public String statusText = "";
    public String detailText = "";
    public String errorText = "";
    public String trustCode = "";
    public String trustLabel = "";
    public String bindCode = "";
    public String downloadUrl;
    public String commandLog;
    public String diagnostics;

    // Progress with the trust server.
    public int status;
    public int mode;
    public int trustStep;
    public int bindStatus;
    public int retriesLeft;
    public long bindCodeExpiresAt;
    public boolean loading;
    public boolean registered;
    public boolean registering;
    public boolean connecting;
    public boolean trusted;
    public boolean trustPending;
    public boolean awaitingApproval;
    public boolean polling;
    public boolean sessionOpen;
    public boolean agentRunning;
    public boolean statusLoaded;
    public boolean refreshQueued;
    public boolean bindPending;
    public boolean editing;
    public boolean expanded;
    public boolean synced;
    // No profile yet: the page shows the server setup.
    public boolean needsSetup;
    public final List deviceList = new ArrayList();
    public final List groupList = new ArrayList();

    // The home site when the page opened, put back when it closes.
    public String siteKey;
    public String siteName;
    public int siteType;
    public String siteApi;

    // Stored config entries, by config key.
    public final Map configs = new HashMap();
}
