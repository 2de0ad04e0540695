/*
 * Dialog for creating an mpv configuration, offering choices such as text, import or a URL and
 * handling the URL path. createDialogBuilder inflates the layout and binds every required view
 * into a holder, onDialogReady attaches the click and editor-action handlers to those views, and
 * onStart sizes the window. importUrl validates the entered address, dismisses the dialog and runs
 * a background task with the name and URL. The binding field is set only in createDialogBuilder,
 * so the other methods depend on it having run first.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.regex.Pattern;

public class MpvConfigCreateDialog extends BaseDialogFragment {

    public final ActivityResultLauncher resultLauncher;

    public LayoutHolder binding;
    public MpvConfigRepo configRepo;
    public String pendingName;

    public MpvConfigCreateDialog() {
        // The result launcher must be registered while the fragment is being constructed, before
        // it is created, which is why this happens in the constructor.
        ResultContract contract = new ResultContract(3);
        resultLauncher = registerForActivityResult(contract, new DispatchCallback2(this, 27));
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = ThemeUtil.newDialogBuilder(requireContext());
        View root = getLayoutInflater().inflate(R.layout.dialog_mpv_config_create, null, false);
        // Holds the id of the view being looked up, so after a break it names the first one that
        // was missing.
        int id;
        // Every view of the layout is required; the first missing one is reported below.
        bind:
        {
            id = R.id.chooseAction;
            MaterialTextView chooseAction = (MaterialTextView) ViewLookup.findChildViewById(root, id);
            if (chooseAction == null) {
                break bind;
            }
            id = R.id.close;
            AppCompatImageButton close = (AppCompatImageButton) ViewLookup.findChildViewById(root, id);
            if (close == null) {
                break bind;
            }
            id = R.id.importOption;
            LinearLayoutCompat importOption = (LinearLayoutCompat) ViewLookup.findChildViewById(root, id);
            if (importOption == null) {
                break bind;
            }
            id = R.id.name;
            TextInputEditText name = (TextInputEditText) ViewLookup.findChildViewById(root, id);
            if (name == null) {
                break bind;
            }
            id = R.id.nameLayout;
            // The name layout is only checked for presence and is not kept in the binding.
            if ((TextInputLayout) ViewLookup.findChildViewById(root, id) == null) {
                break bind;
            }
            id = R.id.textOption;
            LinearLayoutCompat textOption = (LinearLayoutCompat) ViewLookup.findChildViewById(root, id);
            if (textOption == null) {
                break bind;
            }
            id = R.id.url;
            TextInputEditText url = (TextInputEditText) ViewLookup.findChildViewById(root, id);
            if (url == null) {
                break bind;
            }
            id = R.id.urlBack;
            MaterialButton urlBack = (MaterialButton) ViewLookup.findChildViewById(root, id);
            if (urlBack == null) {
                break bind;
            }
            id = R.id.urlImport;
            MaterialButton urlImport = (MaterialButton) ViewLookup.findChildViewById(root, id);
            if (urlImport == null) {
                break bind;
            }
            id = R.id.urlLayout;
            TextInputLayout urlLayout = (TextInputLayout) ViewLookup.findChildViewById(root, id);
            if (urlLayout == null) {
                break bind;
            }
            id = R.id.urlOption;
            LinearLayoutCompat urlOption = (LinearLayoutCompat) ViewLookup.findChildViewById(root, id);
            if (urlOption == null) {
                break bind;
            }
            id = R.id.urlPanel;
            LinearLayoutCompat urlPanel = (LinearLayoutCompat) ViewLookup.findChildViewById(root, id);
            if (urlPanel == null) {
                break bind;
            }
            // The layout root itself is expected to be a LinearLayoutCompat and becomes the
            // dialog's content view.
            LinearLayoutCompat content = (LinearLayoutCompat) root;
            binding = new LayoutHolder(content, chooseAction, close, importOption, name, textOption, url, urlBack,
                    urlImport, urlLayout, urlOption, urlPanel, 1);
            return builder.setView(content);
        }
        // Reached only through a break; the message includes the resource name of the missing
        // view.
        Failures.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    public final void importUrl() {
        // A field with no text reads as an empty string, which then fails the check below.
        String url = ((TextInputEditText) binding.object7).getText() == null ? "" : TextUtil.textOf((TextInputEditText) binding.object7);
        if (TextUtils.isEmpty(url) || !(url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8))) {
            ((TextInputLayout) binding.object10).setError(getString(R.string.mpv_config_url_invalid));
            ((TextInputEditText) binding.object7).requestFocus();
            return;
        }
        ((TextInputLayout) binding.object10).setError(null);
        // The name is read before dismiss so the views are still in their current state when the
        // task gets its input.
        String name = readName();
        dismiss();
        // The import runs through App.execute rather than on the calling thread.
        App.execute(new MpvConfigTask(this, name, url, 1));
    }

    /**
     * Returns an empty string when the name field has no text, so callers always get a non-null
     * name.
     */
    public final String readName() {
        if (((TextInputEditText) binding.object5).getText() == null) {
            return "";
        }
        return TextUtil.textOf((TextInputEditText) binding.object5);
    }

    @Override
    public final void onDialogReady() {
        ((AppCompatImageButton) binding.object3).setOnClickListener(new ClickListener2(this, 0));
        ((LinearLayoutCompat) binding.object6).setOnClickListener(new ClickListener2(this, 1));
        ((LinearLayoutCompat) binding.object11).setOnClickListener(new ClickListener2(this, 2));
        ((LinearLayoutCompat) binding.object4).setOnClickListener(new ClickListener2(this, 3));
        ((MaterialButton) binding.object8).setOnClickListener(new ClickListener2(this, 4));
        ((MaterialButton) binding.object9).setOnClickListener(new ClickListener2(this, 5));
        ((TextInputEditText) binding.object7).setOnEditorActionListener(new EditorActionHandler(this, 8));
        ((TextInputEditText) binding.object5).setOnEditorActionListener(new EditorActionHandler2(this));
    }

    @Override
    public final void onPrepareDialog() {
        Pattern pattern = PatternHolder.PATTERN;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // There is no window while no dialog exists, in which case no sizing is done.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        boolean landscape = DisplayUtil.isLandscape(requireActivity());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is a share of the screen capped at 620dp; e.g. a 1920px landscape screen gives
        // 1075px, which stays if the cap is larger, and a 1080px portrait screen gives 1015px.
        int width = (int) (DisplayUtil.getScreenWidth(requireActivity()) * (landscape ? 0.56f : 0.94f));
        int maxWidth = DisplayUtil.dp2px(620);
        attributes.width = Math.min(width, maxWidth);
        // -2 is WRAP_CONTENT, so the height follows the content.
        attributes.height = -2;
        attributes.dimAmount = 0.58f;
        ViewUtil.windowView(0, window).setPadding(0, 0, 0, 0);
        // Flag 2 is FLAG_DIM_BEHIND, needed for dimAmount to darken the screen behind the dialog.
        window.addFlags(2);
        // Mode 16 is SOFT_INPUT_ADJUST_RESIZE, so the dialog resizes when the keyboard opens
        // instead of being covered.
        window.setSoftInputMode(16);
        window.setAttributes(attributes);
        // setLayout reapplies the computed width with wrap-content height after the attributes are
        // set.
        window.setLayout(attributes.width, -2);
        Pattern pattern = PatternHolder.PATTERN;
    }
}
