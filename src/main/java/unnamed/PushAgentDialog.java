/*
 * Dialog that asks for a link and starts VideoActivity with it. createDialogBuilder inflates the
 * layout and keeps the input and text views in binding. onDialogReady and onPrepareDialog read
 * binding to attach listeners and prefill the field, so they need createDialogBuilder to have run
 * first. submitPushAgent reads the field, starts playback if the link is not empty, and dismisses.
 */
package unnamed;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PushAgentDialog extends BaseDialogFragment {

  public DataPresenter binding;
  /**
   * Registered as a field initializer, since AndroidX rejects registerForActivityResult once the
   * fragment has been created.
   */
  public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ResultContract(3), new DispatchCallback2(this, 13));

  @Override
  public DialogBuilder createDialogBuilder() {
    DialogBuilder builder = getSettings();
    builder.setTitle(com.lanmo.android.lab.R.string.play);
    View view = getLayoutInflater().inflate(com.lanmo.android.lab.R.layout.dialog_link, null, false);
    // Holds the ID of the view being looked up, so the failure message names the first view that
    // was not found.
    int missingId = com.lanmo.android.lab.R.id.input;
    TextInputLayout input = (TextInputLayout) ViewFinder.findChildViewById(view, com.lanmo.android.lab.R.id.input);
    if (input != null) {
      missingId = com.lanmo.android.lab.R.id.text;
      TextInputEditText text = (TextInputEditText) ViewFinder.findChildViewById(view, com.lanmo.android.lab.R.id.text);
      if (text != null) {
        LinearLayoutCompat root = (LinearLayoutCompat) view;
        binding = new DataPresenter(27, root, input, text);
        return builder.setView(root).setPositiveButton(com.lanmo.android.lab.R.string.dialog_positive, new DialogClickListener(this,9)).setNegativeButton(com.lanmo.android.lab.R.string.dialog_negative, null);
      }
    }
    // Reached only when the input or text view is absent from the inflated layout.
    Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    return null;
  }

  @Override
  public void onDialogReady() {
    ((TextInputLayout)binding.input).setEndIconOnClickListener(new DismissListener(this,13));
    ((TextInputEditText)binding.text).setOnEditorActionListener(new EditorActionHandler(this,6));
  }

  @Override
  public void onPrepareDialog() {
    CharSequence text = PatternHolder.getText();
    ((TextInputEditText)binding.text).setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
    // The field is filled only when there is text, and the text is normalized first; the line
    // above replaces any earlier filters with one whose limit is Integer.MAX_VALUE.
    if (!TextUtils.isEmpty(text)) ((TextInputEditText)binding.text).setText(UrlUtils.normalize(text.toString()));
  }

  public void submitPushAgent() {
    String link= TextUtil.getText((TextInputEditText)binding.text);
    // An empty link starts nothing, but the dialog is dismissed either way.
    if (!link.isEmpty()) {
      VideoActivity.start(requireActivity(), "push_agent", link, link, null, null, false, null, null, null);
    }
    dismissInternal(false, false);
  }
}
