/*
 * Holds the views of one of two settings layouts, chosen by the constructor used and recorded in
 * variant. Variant 0 is the layout with a nested scroll view and text inputs, and variant 1 the
 * one with scroll-safe edit texts and a WebView. Fields are typed broadly enough for both layouts,
 * so the same field can hold different widget kinds per variant. getRoot returns the root
 * LinearLayoutCompat either way.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.tornerix.android.tv.ui.custom.SafeScrollEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding2 implements ViewBinding {

    /**
     * Either 0 or 1, fixed by the constructor; callers must check it before casting any broadly
     * typed field to a concrete widget.
     */
    public final int variant;
    public final LinearLayoutCompat root;
    public final MaterialButton confirmButton;
    public final LinearLayoutCompat contentLayout;
    public final MaterialButton cancelButton;
    /**
     * The View-typed fields (scrollView, titleView, headerLayout, secondaryInput, emptyView,
     * webView) take a different widget class in each variant. Their names alone do not say which
     * widget they hold.
     */
    public final View scrollView;
    public final MaterialButton deleteButton;
    public final LinearLayoutCompat actionLayout;
    public final View titleView;
    public final MaterialButton resetButton;
    public final LinearLayoutCompat footerLayout;
    /**
     * TextView-typed fields hold edit texts, MaterialTextViews or MaterialButtons depending on
     * variant. A MaterialButton is itself a TextView, which is what lets labelView, subtitleView
     * and tertiaryInput hold buttons in variant 1.
     */
    public final TextView messageView;
    public final TextInputEditText inputField;
    public final View headerLayout;
    public final TextView subtitleView;
    public final MaterialButton saveButton;
    public final MaterialButton applyButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextView labelView;
    /**
     * listLayout is a TextInputLayout in variant 1 and a LinearLayoutCompat in variant 0, hence
     * the ViewGroup type.
     */
    public final ViewGroup listLayout;
    public final MaterialButton closeButton;
    public final View secondaryInput;
    public final TextView hintView;
    public final View emptyView;
    public final TextView tertiaryInput;
    public final View webView;
    public final TextInputLayout inputLayout;

    /**
     * Variant 1 fills every field. It stores an edit text in headerLayout, a TextInputLayout in
     * titleView, a FrameLayout in emptyView, a second MaterialButtonToggleGroup in secondaryInput
     * and the WebView in webView.
     */
    public SettingsBinding2(LinearLayoutCompat root, MaterialButton confirmButton, MaterialButton cancelButton, TextInputLayout inputLayout, SafeScrollEditText headerLayout, TextInputLayout listLayout, SafeScrollEditText scrollView, MaterialButton deleteButton, MaterialButton resetButton, TextInputLayout titleView, SafeScrollEditText messageView, MaterialButton saveButton, SafeScrollEditText hintView, FrameLayout emptyView, MaterialButtonToggleGroup toggleGroup, LinearLayoutCompat contentLayout, LinearLayoutCompat actionLayout, TextInputEditText inputField, LinearLayoutCompat footerLayout, MaterialButton applyButton, MaterialButton closeButton, MaterialButton subtitleView, MaterialButton labelView, MaterialButtonToggleGroup secondaryInput, MaterialButton tertiaryInput, WebView webView) {
        this.variant = 1;
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputLayout = inputLayout;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.scrollView = scrollView;
        this.deleteButton = deleteButton;
        this.resetButton = resetButton;
        this.titleView = titleView;
        this.messageView = messageView;
        this.saveButton = saveButton;
        this.hintView = hintView;
        this.emptyView = emptyView;
        this.toggleGroup = toggleGroup;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.inputField = inputField;
        this.footerLayout = footerLayout;
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.secondaryInput = secondaryInput;
        this.tertiaryInput = tertiaryInput;
        this.webView = webView;
    }

    /**
     * Variant 0 also fills every field. It stores the CustomNestedScrollView in scrollView,
     * MaterialTextViews in titleView, messageView, hintView and emptyView, and TextInputEditTexts
     * in subtitleView, labelView, secondaryInput, tertiaryInput and webView.
     */
    public SettingsBinding2(LinearLayoutCompat root, MaterialButton confirmButton, LinearLayoutCompat contentLayout, MaterialButton cancelButton, CustomNestedScrollView scrollView, MaterialButton deleteButton, LinearLayoutCompat actionLayout, MaterialTextView titleView, MaterialButton resetButton, LinearLayoutCompat footerLayout, MaterialTextView messageView, TextInputEditText inputField, LinearLayoutCompat headerLayout, TextInputEditText subtitleView, MaterialButton saveButton, MaterialButton applyButton, MaterialButtonToggleGroup toggleGroup, TextInputEditText labelView, LinearLayoutCompat listLayout, MaterialButton closeButton, TextInputEditText secondaryInput, MaterialTextView hintView, MaterialTextView emptyView, TextInputEditText tertiaryInput, TextInputEditText webView, TextInputLayout inputLayout) {
        this.variant = 0;
        this.root = root;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.scrollView = scrollView;
        this.deleteButton = deleteButton;
        this.actionLayout = actionLayout;
        this.titleView = titleView;
        this.resetButton = resetButton;
        this.footerLayout = footerLayout;
        this.messageView = messageView;
        this.inputField = inputField;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.saveButton = saveButton;
        this.applyButton = applyButton;
        this.toggleGroup = toggleGroup;
        this.labelView = labelView;
        this.listLayout = listLayout;
        this.closeButton = closeButton;
        this.secondaryInput = secondaryInput;
        this.hintView = hintView;
        this.emptyView = emptyView;
        this.tertiaryInput = tertiaryInput;
        this.webView = webView;
        this.inputLayout = inputLayout;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
