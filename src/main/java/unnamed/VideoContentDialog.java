/*
 * Bottom-sheet dialog that shows a title above scrollable text. createBinding inflates the layout
 * and requires three child views. initView fills the title and applies theme-dependent text
 * colors. setupBottomSheet fixes the sheet height and opens it with dragging turned off on the
 * behavior. The same window settings are applied when the dialog is created and again on every
 * onStart.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.App;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public class VideoContentDialog extends BaseBottomSheetDialogFragment {
   public InfoDialogBinding binding;
   public CharSequence title;

   public static void applyDialogWindow(final Dialog dialog) {
      // Does nothing when there is no dialog or the dialog has no window.
      if(dialog != null && dialog.getWindow() != null) {
         Window window = dialog.getWindow();
         window.clearFlags(1026);
         window.setDimAmount(0.0F);
         window.setSoftInputMode(48);
         BaseHandlerSource.configureWindow(window, true);
      }

   }

   @Override
   public final Dialog onCreateDialog(final Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      applyDialogWindow(dialog);
      return dialog;
   }

   /**
    * Views are looked up in the order content, scroll, title. missingId moves forward before each
    * lookup, so the error names the first view that is absent; for example, it names the scroll id
    * when content exists but scroll does not.
    */
   @Override
   public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      View root = inflater.inflate(R.layout.dialog_video_content, container, false);
      int missingId = R.id.content;
      MaterialTextView contentView = (MaterialTextView)ViewFinder.findChildViewById(root, R.id.content);
      if(contentView != null) {
         missingId = R.id.scroll;
         NestedScrollView scrollView = (NestedScrollView)ViewFinder.findChildViewById(root, R.id.scroll);
         if(scrollView != null) {
            missingId = R.id.title;
            MaterialTextView titleView = (MaterialTextView)ViewFinder.findChildViewById(root, R.id.title);
            if(titleView != null) {
               InfoDialogBinding binding = new InfoDialogBinding((LinearLayoutCompat)root, contentView, scrollView, titleView, 20);
               this.binding = binding;
               return this.binding;
            }
         }
      }

      ErrorReporter2.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      // Reached only if the reporter call returns instead of throwing.
      return null;
   }

   @Override
   public final void initView() {
      MaterialTextView titleView = (MaterialTextView)this.binding.title;
      // title must be assigned before initView runs; a null title shows as empty text.
      CharSequence title = this.title;
      titleView.setText(title);
      Context context = this.requireContext();
      boolean dark = ThemeUtil.isDark(context);
      int primaryColor;
      // Dark themes use fixed color values, while light themes resolve colorOnSurface and
      // colorOnSurfaceVariant from the context; the first color goes to the content and the second
      // to the title.
      if(dark) {
         primaryColor = -1;
      } else {
         primaryColor = ThemeUtil.resolveColor(context, R.attr.colorOnSurface);
      }

      int secondaryColor;
      if(dark) {
         secondaryColor = -637534209;
      } else {
         secondaryColor = ThemeUtil.resolveColor(context, R.attr.colorOnSurfaceVariant);
      }

      ((MaterialTextView)this.binding.content).setTextColor(primaryColor);
      ((MaterialTextView)this.binding.title).setTextColor(secondaryColor);
      ((NestedScrollView)this.binding.scroll).post(new DismissCallback(this, 23));
   }

   @Override
   public final void setupBottomSheet(final InputDialog sheetDialog) {
      FrameLayout sheet = (FrameLayout)sheetDialog.findViewById(R.id.design_bottom_sheet);
      // Without the design sheet container, nothing is resized or expanded.
      if(sheet == null) {
         return;
      }

      sheet.setBackgroundColor(App.instance.getColor(R.color.transparent));
      int screenHeight = DisplayUtil.getScreenHeight(this.requireContext());
      int height;
      if(DisplayUtil.isLandscape(this.requireContext())) {
         // Landscape uses 70% of the screen height clamped to 240–400 dp, and portrait uses 50%
         // clamped to 280–500 dp. For example, a 2000 px portrait screen, with dp2px giving 3 px
         // per dp, yields min(1500, 1000) = 1000, then max(840, 1000) = 1000 px.
         height = Math.max(DisplayUtil.dp2px(240), Math.min(DisplayUtil.dp2px(400), Math.round(screenHeight * 0.7F)));
      } else {
         height = Math.max(DisplayUtil.dp2px(280), Math.min(DisplayUtil.dp2px(500), Math.round(screenHeight * 0.5F)));
      }

      ViewGroup.LayoutParams params = sheet.getLayoutParams();
      params.height = height;
      sheet.setLayoutParams(params);
      BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
      // The peek height equals the full height and collapsing is skipped, so the sheet has no
      // shorter resting position.
      behavior.setPeekHeight(height);
      behavior.setState(3);
      behavior.setSkipCollapsed(true);
      behavior.setDraggable(false);
   }

   @Override
   public final boolean isDraggable() {
      return true;
   }

   @Override
   public final boolean isCancelableOutside() {
      return true;
   }

   @Override
   public final void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      applyDialogWindow(dialog);
   }
}
