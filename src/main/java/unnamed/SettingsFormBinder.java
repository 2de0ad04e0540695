/*
 * Binds a settings form to one editable profile. The constructor attaches watchers and listeners,
 * tagged by int, to every input and hides the status views. commitForm copies the field values
 * into the profile according to its mode (JSON, advanced, form, or default when it is none of
 * these), then refreshes the extensions toggle, the extensions error and the save button.
 * populateForm writes back into the form, and only for JSON profiles. updateVisibility shows the
 * sections for the current mode. suppressTextChanges makes commitForm ignore text that this class
 * writes into fields itself.
 */
package unnamed;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SettingsFormBinder {
    public final FormBinding binding;
    /**
     * When null, commitForm, populateForm and updateActivated do nothing, and the other update
     * methods treat the profile as having no mode.
     */
    public ListEntry profile;
    public boolean extensionsValid;
    /**
     * While true, commitForm returns at once; it is raised around programmatic text writes.
     */
    public boolean suppressTextChanges;
    /**
     * Cleared by commitForm whenever the address field differs from the profile's stored address.
     */
    public boolean cspEdited;
    /**
     * Set by commitForm to show whether the last JSON parse failed; populateForm resets it to
     * false.
     */
    public boolean jsonInvalid;
    public final SettingsHost host;
    public TextInputEditText editor;

    public SettingsFormBinder(SettingsHost host, FormBinding binding) {
        this.host = host;
        this.binding = binding;
        // All nineteen text fields share watcher tag 1, so any edit is handled the same way.
        binding.nameEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.addressEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.intervalEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.headerEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.paramsEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.extensionsEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.refererEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.userAgentEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.cookieEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.jarEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.titleEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.proxyEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.categoryEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.versionEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.searchPathEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.playPathEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.detailPathEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.timeoutEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        binding.jsonEdit.addTextChangedListener(new HostTextWatcher(this, 1));
        // Tags 0 to 7 tell the eight buttons apart inside FormClickListener; the groups use tags 0
        // to 2 and the switches 3, 0, 1, 2.
        binding.addButton.setOnClickListener(new FormClickListener(this, 0));
        binding.typeGroup.addOnButtonCheckedListener(new FormGroupListener(this, 0));
        binding.sortGroup.addOnButtonCheckedListener(new FormGroupListener(this, 1));
        binding.pageGroup.addOnButtonCheckedListener(new FormGroupListener(this, 2));
        binding.searchableSwitch.setOnCheckedChangeListener(new FormCheckedListener(this, 3));
        binding.quickSearchSwitch.setOnCheckedChangeListener(new FormCheckedListener(this, 0));
        binding.changeableSwitch.setOnCheckedChangeListener(new FormCheckedListener(this, 1));
        binding.filterableSwitch.setOnCheckedChangeListener(new FormCheckedListener(this, 2));
        binding.importButton.setOnClickListener(new FormClickListener(this, 1));
        binding.testButton.setOnClickListener(new FormClickListener(this, 2));
        binding.copyButton.setOnClickListener(new FormClickListener(this, 3));
        binding.pasteButton.setOnClickListener(new FormClickListener(this, 4));
        binding.extensionsToggle.setOnClickListener(new FormClickListener(this, 5));
        binding.extensionsHelpButton.setOnClickListener(new FormClickListener(this, 6));
        binding.jsonKeyButton.setOnClickListener(new FormClickListener(this, 7));
        // Twelve fields get the focus relay; the name, address, interval, detail path, timeout,
        // extensions and JSON fields do not.
        TextInputEditText[] inputs = new TextInputEditText[]{binding.headerEdit, binding.refererEdit, binding.userAgentEdit, binding.paramsEdit, binding.titleEdit, binding.proxyEdit, binding.categoryEdit, binding.cookieEdit, binding.jarEdit, binding.versionEdit, binding.searchPathEdit, binding.playPathEdit};
        for (TextInputEditText input : inputs) {
            input.setOnFocusChangeListener(new FocusChangeRelay(this, 2));
        }

        binding.hintView.setVisibility(View.GONE);
        binding.warningView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        // The extensions editor is set up with false and the JSON editor with true; populateForm
        // later sets the JSON editor up again with the flag matching its key.
        host.setupEditor(binding.extensionsEdit, false);
        host.setupEditor(binding.jsonEdit, true);
    }

    /**
     * Acts only on a JSON profile whose key is empty. It takes the second ordered key, the only
     * key when there is one, or "parses" when there are none, then stores that key's default
     * value. Example: keys [a, b, c] give b.
     */
    public final void ensureDefaultName() {
        if (profile == null || !profile.isJson() || !TextUtils.isEmpty(profile.getJsonKey())) {
            return;
        }
        ArrayList defaults = new ArrayList<>(JsonKeys.orderedKeys);
        String key;
        if (defaults.size() > 1) {
            key = (String) defaults.get(1);
        } else if (defaults.isEmpty()) {
            key = "parses";
        } else {
            key = (String) defaults.get(0);
        }
        profile.setJsonValue(JsonKeys.defaultValue(key), key);
    }

    /**
     * True for an empty name, the exact default name, or the default name followed by a space and
     * digits. Example: with default "Site", "Site" and "Site 12" match, but "Site12" and "Site x"
     * do not. Pattern.quote makes regex characters in the default name literal.
     */
    public final boolean matchesDefaultName(String current, String key) {
        String defaultName = host.defaultNameFor(key);
        return TextUtils.isEmpty(current) || current.equals(defaultName) || current.matches(Pattern.quote(defaultName) + " \\d+");
    }

    public final void commitForm() {
        if (profile == null || suppressTextChanges) return;
        // On a parse failure the previous value stays and an error is shown. Either way the JSON
        // branch refreshes only the save button and skips all the non-JSON copying.
        if (profile.isJson()) {
            ensureDefaultName();
            String key = profile.getJsonKey();
            try {
                profile.setJsonValue(SettingsHost.parseJsonValue(key, binding.jsonEdit.getText().toString()), key);
                binding.jsonLayout.setError(null);
                jsonInvalid = false;
            } catch (Exception e) {
                binding.jsonLayout.setError(host.getString(R.string.setting_custom_csp_json_invalid));
                jsonInvalid = true;
            }
            updateActivated();
            return;
        }
        String cspUrl = TextUtil.textOf(binding.nameEdit);
        if (!TextUtil.textOf(binding.addressEdit).equals(profile.getAddress())) cspEdited = false;
        // The OR keeps the flag true across commits once the stored name has matched a default.
        // The next line clears it when the typed name differs from the stored one.
        extensionsValid = extensionsValid || matchesDefaultName(profile.getName(), profile.getType());
        if (!cspUrl.equals(profile.getName())) extensionsValid = false;
        profile.setName(cspUrl);
        if (cspEdited && !profile.isAdvanced() && !TextUtil.textOf(binding.addressEdit).equals(profile.getAddress())) {
            // The flag stops the text written by replaceText from being read back by this method.
            suppressTextChanges = true;
            SettingsHost.replaceText(binding.addressEdit, profile.getAddress());
            suppressTextChanges = false;
        }
        // Advanced mode copies its fields trimmed and marks the profile as not built in.
        if (profile.isAdvanced()) {
            profile.setTitle(binding.titleEdit.getText().toString().trim());
            profile.setBuiltIn(false);
            profile.setHeader(binding.headerEdit.getText().toString().trim());
            profile.setReferer(binding.refererEdit.getText().toString().trim());
            profile.setUserAgent(binding.userAgentEdit.getText().toString().trim());
            profile.setCookie(binding.cookieEdit.getText().toString().trim());
            profile.setProxy(binding.proxyEdit.getText().toString().trim());
            profile.setCategory(binding.categoryEdit.getText().toString().trim());
            profile.setVersion(binding.versionEdit.getText().toString().trim());
            profile.setSearchPath(binding.searchPathEdit.getText().toString().trim());
            profile.setPlayPath(binding.playPathEdit.getText().toString().trim());
            profile.setDetailPath(binding.detailPathEdit.getText().toString().trim());
            String timeout = binding.timeoutEdit.getText().toString().trim();
            Integer timeoutValue = null;
            // Empty input stores null rather than 0, leaving the timeout unset.
            if (!timeout.isEmpty()) {
                // Unparsable input is stored as 0
                int parsed = 0;
                try {
                    parsed = Integer.parseInt(timeout);
                } catch (Exception e) {
                }
                timeoutValue = parsed;
            }
            profile.setTimeout(timeoutValue);
            profile.setParams("");
            profile.setJar("");
        } else if (!profile.isForm()) {
            profile.setAddress(binding.addressEdit.getText().toString().trim());
            profile.setBuiltIn(false);
            String themeInterval = binding.intervalEdit.getText().toString();
            int interval = 3;
            try {
                interval = Integer.parseInt(themeInterval.trim());
            } catch (Exception e) {
            }
            profile.setInterval(interval);
            profile.setHeader(binding.headerEdit.getText().toString().trim());
            profile.setSearchable(binding.searchableSwitch.isChecked() ? 1 : 0);
            profile.setQuickSearch(binding.quickSearchSwitch.isChecked() ? 1 : 0);
            profile.setChangeable(binding.changeableSwitch.isChecked() ? 1 : 0);
            profile.setFilterable(binding.filterableSwitch.isChecked() ? 1 : 0);
        }
        // Second pass by mode: default mode copies the referer, user agent, cookie and jar and
        // clears params. Form mode copies the address and params, keeps the extensions text only
        // when the profile has extensions, and clears the cookie and jar.
        if (profile.isAdvanced()) {
            profile.setParams("");
            profile.setJar("");
        } else if (!profile.isForm()) {
            profile.setParams("");
            profile.setReferer(binding.refererEdit.getText().toString().trim());
            profile.setUserAgent(binding.userAgentEdit.getText().toString().trim());
            profile.setCookie(binding.cookieEdit.getText().toString().trim());
            profile.setJar(binding.jarEdit.getText().toString().trim());
        } else {
            profile.setAddress(binding.addressEdit.getText().toString().trim());
            profile.setParams(binding.paramsEdit.getText().toString().trim());
            profile.setExtensions(profile.hasExtensions() ? binding.extensionsEdit.getText().toString() : "");
            profile.setCookie("");
            profile.setJar("");
        }
        // Runs last so the toggle, error and save state reflect the values just stored.
        updateSelection();
        updateExtensionsError();
        updateActivated();
    }

    public final void updateExtensionsError() {
        // The invalid flag belongs to the profile; this only mirrors it, clearing the error when
        // there is no profile.
        binding.extensionsLayout.setError(profile != null && profile.extensionsInvalid ? host.getString(R.string.setting_custom_csp_extensions_invalid) : null);
    }

    public final void updateSelection() {
        View button = binding.extensionsToggle;
        // Selected and fully opaque only for a form profile with extensions; otherwise the toggle
        // is dimmed to 0.65 alpha.
        boolean selected = profile != null && profile.isForm() && profile.hasExtensions();
        button.setSelected(selected);
        button.setAlpha(selected ? 1.0F : 0.65F);
    }

    public final void populateForm() {
        TextInputLayout csp = binding.jsonLayout;
        if (profile == null) return;
        if (profile.isJson()) {
            ensureDefaultName();
            binding.jsonKeyButton.setText(profile.getJsonKey());
            // The previous flag is saved and restored rather than reset to false, so an outer
            // suppression survives this call.
            boolean previous = suppressTextChanges;
            suppressTextChanges = true;
            TextInputEditText json = binding.jsonEdit;
            String key = profile.getJsonKey();
            JsonElement value = profile.getJsonValue();
            // Plain keys get a one-line URI-style field; other keys get an editor of 8 to 14 lines
            // with multi-line input.
            boolean singleLine = JsonKeys.plainKeys.contains(key);
            json.setSingleLine(singleLine);
            json.setMinLines(singleLine ? 1 : 8);
            json.setMaxLines(singleLine ? 1 : 14);
            json.setGravity(singleLine ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);
            json.setInputType(singleLine ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // A null or JSON-null value shows as empty text. A primitive under a plain key shows
            // as its raw string, and anything else as serialized JSON.
            json.setText(value == null || value.isJsonNull() ? "" : JsonKeys.plainKeys.contains(key) && value.isJsonPrimitive() ? value.getAsString() : SettingsHost.toJsonText(value));
            csp.setHint(singleLine ? key : key + " JSON");
            host.setupEditor(json, !singleLine);
            suppressTextChanges = previous;
            jsonInvalid = false;
            csp.setError(null);
        }
    }

    public final void updateVisibility() {
        // With a null profile all three flags are false, so the default-mode sections are shown.
        boolean form = profile != null && profile.isForm();
        boolean advanced = profile != null && profile.isAdvanced();
        boolean json = profile != null && profile.isJson();

        binding.formSection.setVisibility(form ? View.VISIBLE : View.GONE);
        binding.hintView.setVisibility(View.GONE);
        binding.nameLayout.setVisibility(json ? View.GONE : View.VISIBLE);
        binding.defaultSection.setVisibility(form || advanced || json ? View.GONE : View.VISIBLE);
        binding.formParamsLayout.setVisibility(form ? View.VISIBLE : View.GONE);
        binding.formOptionsLayout.setVisibility(form ? View.VISIBLE : View.GONE);
        // Evaluating form first guarantees the profile is non-null before hasExtensions is called.
        binding.extensionsHelpButton.setVisibility(form && profile.hasExtensions() ? View.VISIBLE : View.GONE);
        binding.extensionsLayout.setVisibility(form && profile.hasExtensions() ? View.VISIBLE : View.GONE);
        binding.advancedSection.setVisibility(advanced ? View.VISIBLE : View.GONE);
        // The extra advanced section and the hint are hidden in every mode.
        binding.advancedExtraSection.setVisibility(View.GONE);
        binding.commonLayout.setVisibility(advanced || json ? View.GONE : View.VISIBLE);
        binding.extraLayout.setVisibility(advanced || json ? View.GONE : View.VISIBLE);
        binding.intervalLayout.setVisibility(form || advanced || json ? View.GONE : View.VISIBLE);
        binding.jsonSection.setVisibility(json ? View.VISIBLE : View.GONE);
        binding.searchPathLayout.setVisibility(advanced ? View.VISIBLE : View.GONE);
        binding.playPathLayout.setVisibility(advanced ? View.VISIBLE : View.GONE);
        binding.detailPathLayout.setVisibility(advanced ? View.VISIBLE : View.GONE);
        binding.searchableRow.setVisibility(form || advanced || json ? View.GONE : View.VISIBLE);
        binding.optionsRow.setVisibility(form || advanced || json ? View.GONE : View.VISIBLE);
        binding.testButton.setVisibility(form || advanced || json ? View.GONE : View.VISIBLE);
        binding.jarLayout.setVisibility(form || advanced || json ? View.GONE : View.VISIBLE);
        binding.userAgentLayout.setVisibility(advanced || json ? View.GONE : View.VISIBLE);
    }

    public final void updateActivated() {
        if (profile == null) {
            return;
        }
        // Activated only when the profile is complete and not locked; with a null profile the
        // button keeps its current state.
        boolean active = profile.isComplete() && !profile.isLocked();
        binding.saveButton.setActivated(active);
    }
}
