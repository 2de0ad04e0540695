/*
 * Gathers the views of one form into a single object so code can reach each one as a field. The
 * constructor takes 59 views by position and stores each in the final field of the same name, and
 * getRoot hands rootLayout to RootHolder callers as the form's top view. A second group of fields
 * below is not final and is not touched by the constructor, so each of those starts null and holds
 * a view only after it is assigned from outside. Nothing here inflates, measures or attaches
 * views; the class only keeps references.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one reference to each view of a single form layout so callers reach them as fields instead
 * of by lookup. Nothing is inflated or searched for here. Every view arrives already built; the
 * constructor's views are final, so that set is fixed for the object's life.
 */
public final class FormBinding implements RootHolder {

    /**
     * getRoot returns this field, so whichever layout is passed as the first constructor argument
     * is what every RootHolder caller receives as the form's top view.
     */
    public final LinearLayoutCompat rootLayout;
    public final LinearLayoutCompat headerLayout;
    /**
     * Text fields come in two kinds: TextInputEditText fields hold the editable text, while
     * TextInputLayout fields are the Material containers that show hints and error messages. Code
     * that reads input uses the former, and code that flags a bad value would use the latter.
     */
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final MaterialCheckBox enabledCheckBox;
    public final TextInputEditText emailInput;
    public final MaterialButton saveButton;
    public final LinearLayoutCompat actionsLayout;
    /**
     * These two are AppCompatImageButton rather than MaterialButton, so code written against
     * MaterialButton methods, such as its icon or stroke setters, does not apply to them.
     */
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton closeButton;
    public final MaterialButton resetButton;
    public final TextInputEditText hostInput;
    public final TextInputEditText portInput;
    public final TextInputEditText pathInput;
    public final MaterialButton testButton;
    public final TextInputLayout tokenLayout;
    public final LinearLayoutCompat toggleLayout;
    public final MaterialButton clearButton;
    public final LinearLayoutCompat optionsLayout;
    public final MaterialCheckBox autoStartCheckBox;
    public final MaterialCheckBox notifyCheckBox;
    public final TextInputEditText timeoutInput;
    public final TextInputLayout timeoutLayout;
    public final MaterialButton applyButton;
    public final TextInputEditText userInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final MaterialButton loginButton;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat directionLayout;
    public final LinearLayoutCompat layoutMode;
    /**
     * The toggle groups (this one, scopeToggleGroup and expressionToggleGroup) hold sets of
     * buttons, and a selection is read from the group, for example through its checked button ids,
     * rather than from a single button field.
     */
    public final MaterialButtonToggleGroup modeToggleGroup;
    public final LinearLayoutCompat rowThree;
    public final TextInputEditText routeInput;
    public final TextInputLayout routeInputLayout;
    public final MaterialButton saveRouteButton;
    public final TextInputEditText addressInput;
    public final TextInputEditText peerInput;
    public final TextInputLayout peerLayout;
    public final TextInputEditText methodInput;
    public final MaterialButton pathButton;
    public final LinearLayoutCompat sourceLayout;
    public final TextInputEditText tagInput;
    public final TextInputLayout tagLayout;
    public final LinearLayoutCompat routeActions;
    public final TextInputEditText expressionInput;
    public final TextInputLayout expressionLayout;
    public final MaterialButtonToggleGroup scopeToggleGroup;
    public final MaterialCheckBox scopeCheckBox;
    public final TextInputEditText patternInput;
    public final MaterialCheckBox matchAllCheckBox;
    public final TextInputEditText targetInput;
    public final TextInputEditText valueInput;
    public final TextInputEditText extraInput;
    public final MaterialButtonToggleGroup expressionToggleGroup;
    public final TextInputLayout filterLayout;
    public final TextInputEditText filterInput;
    public final AppCompatImageButton expressionButton;
    public final LinearLayoutCompat footerLayout;

    // The custom CSP form (SettingsFormBinder) reads its views under these names; the fragment
    // that builds that form sets them.
    public TextInputEditText nameEdit, addressEdit, intervalEdit, headerEdit, paramsEdit, extensionsEdit, refererEdit,
            userAgentEdit, cookieEdit, jarEdit, titleEdit, proxyEdit, categoryEdit, versionEdit, searchPathEdit,
            playPathEdit, detailPathEdit, timeoutEdit, jsonEdit;
    /**
     * These layouts default to null, so reading one before it has been assigned yields null rather
     * than a view; callers must assign them first.
     */
    public TextInputLayout jsonLayout, extensionsLayout, intervalLayout, jarLayout, userAgentLayout, searchPathLayout,
            playPathLayout, detailPathLayout;
    /**
     * Because these fields are mutable, any holder of the binding can swap in a different view at
     * any time, and the final fields above are unaffected.
     */
    public LinearLayoutCompat formSection, defaultSection, advancedSection, advancedExtraSection, jsonSection,
            searchableRow, optionsRow, formParamsLayout, formOptionsLayout, commonLayout, extraLayout;
    /**
     * Typed only as View, so code that needs a subclass method on one of these must cast it first.
     */
    public View hintView, warningView, progressView, errorView;
    /**
     * These toggle groups are separate from the three final ones above, and neither getRoot nor
     * the constructor looks at any of them.
     */
    public MaterialButtonToggleGroup typeGroup, sortGroup, pageGroup;
    /**
     * Each switch's on/off state is read with isChecked once the view has been assigned here.
     */
    public MaterialSwitch searchableSwitch, quickSearchSwitch, changeableSwitch, filterableSwitch;
    /**
     * Like every field in this mutable group, these buttons are null until set.
     */
    public MaterialButton addButton, importButton, copyButton, pasteButton, jsonKeyButton, extensionsToggle,
            extensionsHelpButton;

    /**
     * Arguments are matched to fields by position, and 19 of them are TextInputEditText, so
     * swapping two arguments of the same type still compiles and silently binds the wrong view. No
     * argument is checked for null: a null is stored as is and shows up only when a caller uses
     * that field.
     */
    public FormBinding(
            LinearLayoutCompat rootLayout,
            LinearLayoutCompat headerLayout,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            MaterialCheckBox enabledCheckBox,
            TextInputEditText emailInput,
            MaterialButton saveButton,
            LinearLayoutCompat actionsLayout,
            AppCompatImageButton backButton,
            AppCompatImageButton closeButton,
            MaterialButton resetButton,
            TextInputEditText hostInput,
            TextInputEditText portInput,
            TextInputEditText pathInput,
            MaterialButton testButton,
            TextInputLayout tokenLayout,
            LinearLayoutCompat toggleLayout,
            MaterialButton clearButton,
            LinearLayoutCompat optionsLayout,
            MaterialCheckBox autoStartCheckBox,
            MaterialCheckBox notifyCheckBox,
            TextInputEditText timeoutInput,
            TextInputLayout timeoutLayout,
            MaterialButton applyButton,
            TextInputEditText userInput,
            TextInputEditText passwordInput,
            TextInputLayout passwordLayout,
            MaterialButton loginButton,
            LinearLayoutCompat rowOne,
            LinearLayoutCompat directionLayout,
            LinearLayoutCompat layoutMode,
            MaterialButtonToggleGroup modeToggleGroup,
            LinearLayoutCompat rowThree,
            TextInputEditText routeInput,
            TextInputLayout routeInputLayout,
            MaterialButton saveRouteButton,
            TextInputEditText addressInput,
            TextInputEditText peerInput,
            TextInputLayout peerLayout,
            TextInputEditText methodInput,
            MaterialButton pathButton,
            LinearLayoutCompat sourceLayout,
            TextInputEditText tagInput,
            TextInputLayout tagLayout,
            LinearLayoutCompat routeActions,
            TextInputEditText expressionInput,
            TextInputLayout expressionLayout,
            MaterialButtonToggleGroup scopeToggleGroup,
            MaterialCheckBox scopeCheckBox,
            TextInputEditText patternInput,
            MaterialCheckBox matchAllCheckBox,
            TextInputEditText targetInput,
            TextInputEditText valueInput,
            TextInputEditText extraInput,
            MaterialButtonToggleGroup expressionToggleGroup,
            TextInputLayout filterLayout,
            TextInputEditText filterInput,
            AppCompatImageButton expressionButton,
            LinearLayoutCompat footerLayout) {
        // Each of these fields is final, so Java requires all 59 to be assigned exactly once
        // before the constructor returns, and this block is the only place they get their values.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.enabledCheckBox = enabledCheckBox;
        this.emailInput = emailInput;
        this.saveButton = saveButton;
        this.actionsLayout = actionsLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.resetButton = resetButton;
        this.hostInput = hostInput;
        this.portInput = portInput;
        this.pathInput = pathInput;
        this.testButton = testButton;
        this.tokenLayout = tokenLayout;
        this.toggleLayout = toggleLayout;
        this.clearButton = clearButton;
        this.optionsLayout = optionsLayout;
        this.autoStartCheckBox = autoStartCheckBox;
        this.notifyCheckBox = notifyCheckBox;
        this.timeoutInput = timeoutInput;
        this.timeoutLayout = timeoutLayout;
        this.applyButton = applyButton;
        this.userInput = userInput;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.loginButton = loginButton;
        this.rowOne = rowOne;
        this.directionLayout = directionLayout;
        this.layoutMode = layoutMode;
        this.modeToggleGroup = modeToggleGroup;
        this.rowThree = rowThree;
        this.routeInput = routeInput;
        this.routeInputLayout = routeInputLayout;
        this.saveRouteButton = saveRouteButton;
        this.addressInput = addressInput;
        this.peerInput = peerInput;
        this.peerLayout = peerLayout;
        this.methodInput = methodInput;
        this.pathButton = pathButton;
        this.sourceLayout = sourceLayout;
        this.tagInput = tagInput;
        this.tagLayout = tagLayout;
        this.routeActions = routeActions;
        this.expressionInput = expressionInput;
        this.expressionLayout = expressionLayout;
        this.scopeToggleGroup = scopeToggleGroup;
        this.scopeCheckBox = scopeCheckBox;
        this.patternInput = patternInput;
        this.matchAllCheckBox = matchAllCheckBox;
        this.targetInput = targetInput;
        this.valueInput = valueInput;
        this.extraInput = extraInput;
        this.expressionToggleGroup = expressionToggleGroup;
        this.filterLayout = filterLayout;
        this.filterInput = filterInput;
        this.expressionButton = expressionButton;
        this.footerLayout = footerLayout;
    }

    /**
     * Fulfils RootHolder with rootLayout alone; none of the other fields, including the mutable
     * group, affects what it returns.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
