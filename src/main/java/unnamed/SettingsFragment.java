/*
 * Shows the enhance settings list. setupListeners gives each of nineteen rows a
 * SettingItemClickListener, and refreshStates fills their on/off labels and summaries from
 * initView and whenever the page is shown again. The parent fragment manager is kept in stack from
 * onAttach until onDetach, while requireStack looks it up fresh. The wrappers around getString,
 * getContext and isAdded give other classes access to the fragment's resources and state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanmo.android.lab.R;

/**
 * The enhance list of the settings: tools, pages and switches, one row each; a row's click is
 * SettingItemClickListener with the row's code. stack is the manager the page is in while it is
 * attached.
 */
public class SettingsFragment extends BaseFragment {
    public EnhanceBinding binding;
    public FragmentManager stack;

    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        return binding = EnhanceBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Order sets the codes: lab is 0, driveCheck is 7 and proxyConfig is 18. Inserting a row
        // shifts the code of every row after it.
        ViewGroup[] rows = {binding.lab, binding.customCsp, binding.loginState, binding.cloudClient, binding.fileManager,
                binding.novelSource, binding.comicSource, binding.driveCheck, binding.debugLog, binding.reload,
                binding.gesture, binding.webHomeFullscreen, binding.cspWarmup, binding.artworkWall, binding.playerPicker,
                binding.managePage, binding.remoteTrust, binding.gitCloud, binding.proxyConfig};
        // A row's position is its code.
        for (int code = 0; code < rows.length; code++) rows[code].setOnClickListener(new SettingItemClickListener(this, code));
    }

    @Override
    public final void initView() {
        refreshStates();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Only becoming visible triggers a refresh; being hidden does nothing.
        if (!hidden) refreshStates();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        stack = getParentFragmentManager();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so that stack never points at the manager of a finished attachment.
        stack = null;
    }

    // Shows the state of every row again, after a dialog changed one.
    public final void refreshStates() {
        // Returns early while createView has not run yet and binding is still null.
        if (binding == null) return;
        binding.driveStatus.setText(getStateLabel(KeywordType.isDriveCheckEnabled()));
        binding.fullscreenStatus.setText(getStateLabel(KeywordType.isWebHomeFullscreen()));
        binding.artworkStatus.setText(getStateLabel(KeywordType.isArtworkWallEnabled()));
        // These numbers are SettingEntry kinds, not row codes. For example, remoteTrustText uses
        // kind 0, although remoteTrust is row 16.
        bindSummary(binding.loginStateText, 3);
        bindSummary(binding.debugStatus, 4);
        bindSummary(binding.cspWarmupText, 8);
        bindSummary(binding.managePageText, 11);
        bindSummary(binding.remoteTrustText, 0);
        bindSummary(binding.gitCloudText, 2);
    }

    public final void bindSummary(TextView view, int kind) {
        // Each summary goes through DeferredAction2 kind 14, and run() is called right here on the
        // calling thread rather than posted.
        new DeferredAction2(view, new SettingEntry(kind, this), 14).run();
    }

    public final String getStateLabel(boolean on) {
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }

    public final String switchText(boolean on) {
        return getStateLabel(on);
    }

    public final String resString(int resId) {
        return getString(resId);
    }

    public final String resFormat(int resId, Object... args) {
        return getString(resId, args);
    }

    public final Context hostContext() {
        return getContext();
    }

    /**
     * Same as hostContext. Both return null while the fragment is not attached.
     */
    public final Context getHostContext() {
        return getContext();
    }

    public final boolean isAttached() {
        return isAdded();
    }

    /**
     * Unlike stack, this throws IllegalStateException when the fragment has no fragment manager.
     */
    public final FragmentManager requireStack() {
        return getParentFragmentManager();
    }
}
