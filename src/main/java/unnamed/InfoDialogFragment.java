/*
 * Dialog fragment that shows a details block, a title and a URL. createDialogBuilder inflates the
 * layout and creates the binding, which onDialogReady and onPrepareDialog both use, so both depend
 * on it having run first. onDialogReady attaches click and long-click listeners, and
 * onPrepareDialog copies the title, details and url fields into the views. setDetails and setUrl
 * format those fields beforehand, and onStart sets the dialog's width ratio.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.Map;
import java.util.Set;

/**
 * 信息对话框
 */

public class InfoDialogFragment extends BaseDialogFragment {

  public String title;
  public String details;
  public String url;

  public InfoDialogBinding binding;

  @Override
  public final DialogBuilder createDialogBuilder() {
    var builder = getSettings();

    var view = getLayoutInflater().inflate(R.layout.dialog_info, null, false);

    // id follows each lookup so that the failure message names the first missing view; each later
    // lookup runs only if the earlier ones succeeded.
    int id = R.id.header;
    MaterialTextView header = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.header);
    if (header != null) {
      id = R.id.title;
      MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.title);
      if (titleView != null) {
        id = R.id.url;
        MaterialTextView urlView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.url);
        if (urlView != null) {
          // The cast requires the layout's root to be a NestedScrollView.
          NestedScrollView rootView = (NestedScrollView) view;
          binding = new InfoDialogBinding(rootView, header, titleView, urlView, 17);
          return builder.setView(rootView);
        }
      }
    }
    // Reached only when a required view is missing; the message carries that view's resource name,
    // and null is returned if fail returns.
    ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;

  }

  @Override
  public final void onDialogReady() {
    ((MaterialTextView) binding.url).setOnClickListener(new DismissListener(this, 10));
    ((MaterialTextView) binding.url).setOnLongClickListener(new OwnerLongClickListener(this, 0));
    ((MaterialTextView) binding.header).setOnLongClickListener(new OwnerLongClickListener(this, 1));

  }

  @Override
  public final void onPrepareDialog() {

    // Null fields become empty strings so that setText and the contains and isEmpty checks below
    // get non-null input. Note that the header view shows details, not title.
    if (details == null)
      details = "";

    if (title == null)
      title = "";

    // With an empty url, title.contains(url) is true, so the title becomes single-line and the url
    // view is hidden. Empty details hide the header, since 8 is View.GONE and 0 is View.VISIBLE.
    if (url == null)
      url="";


    ((MaterialTextView) binding.url).setText(url);

    ((MaterialTextView) binding.title).setText(title);

    ((MaterialTextView) binding.header).setText(details);

    ((MaterialTextView) binding.title).setSingleLine(title.contains(url));

    ((MaterialTextView) binding.url).setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
      ((MaterialTextView) binding.header).  setVisibility(TextUtils.isEmpty(details)?8:0);

  }

  /**
   * Each entry becomes a "key : value" line in key-set order, with keys and values cast to String;
   * for example, {a=x} gives "a : x\n" before PatternHolder.formatText runs. A null or empty map
   * gives empty details.
   */
  public final void setDetails(Map details) {
    if (details == null || details.isEmpty()) {
      this.details = "";
    } else {
      StringBuilder sb = new StringBuilder();
      for (String key : (Set<String>) details.keySet()) {
        sb.append(key).append(" : ").append((String) details.get(key)).append("\n");
      }
      this.details = PatternHolder.formatText(sb.toString(), 1);
    }

  }

  public final void setUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      //data URL 可能很长，截断显示
      if (url.startsWith("data")) {
        // Only URLs starting with lowercase "data" are cut. A 300-character one keeps its first
        // 128 characters plus "...", and a 50-character one is kept whole but still gets "..."
        // appended.
        this.url = url.substring(0, Math.min(url.length(), 128)) + "...";
      } else {
        this.url = url;
      }
    } else {
      this.url = "";
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Passes a 0.62 ratio on large screens and 0.92 otherwise.
    setWidthRatio(DisplayUtil.isLargeScreen(getDisplayContext()) ? 0.62f : 0.92f);
  }
}
