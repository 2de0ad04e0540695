/*
 * Handles the confirm clicks of several dialogs, with one constructor per dialog kind filling six
 * untyped slots that onClick casts back according to kind. Single- and multi-choice picks are
 * turned into Gson JSON and handed to ConfigWriter.submit after the dialog closes. The form kind
 * collects key-to-string values for a FormCallback, the file kind opens a FileChooser, and kind 4
 * starts a request for a site's configuration. Slot meaning differs per kind, so the constructor
 * used and the casts in the matching case must stay in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.lab.LabModels;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DialogClickListener4 implements View.OnClickListener {

    // 0: SingleChoice, 1: MultiChoice, 2: FileChooser, 3: Form, 4: ConfigLoad
    public final int kind;
    /**
     * Generic slots: each constructor stores its arguments in different ones, so read the matching
     * constructor before changing a case.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object context;
    public final Object payload;

    /* kind 3 */ // Form
    public DialogClickListener4(AlertDialog dialog, FormCallback formCallback, Context context, ArrayList arrayList2, ArrayList arrayList, List list2) {
        // Parameters cross over: arrayList2 becomes the check-box list and arrayList the edit-text
        // list, both indexed in step with list2 when the form is submitted.
        this.kind = 3;
        this.primary = list2;
        this.tertiary = arrayList2;
        this.secondary = arrayList;
        this.context = context;
        this.payload = formCallback;
        this.quaternary = dialog;
    }

    /* kind 1 */ // MultiChoice
    public DialogClickListener4(ArrayList arrayList2, ArrayList arrayList, AlertDialog dialog, BaseActivity baseActivity, String action, JsonObject jsonObject) {
        // arrayList2 holds the CheckBox views and arrayList the values at the same indices; the
        // values list must be at least as long as the check boxes.
        this.kind = 1;
        this.tertiary = arrayList2;
        this.primary = arrayList;
        this.quaternary = dialog;
        this.secondary = baseActivity;
        this.context = action;
        this.payload = jsonObject;
    }

    /* kinds 0 and 2 */ // SingleChoice, FileChooser
    public DialogClickListener4(KeyEvent.Callback primary, Object secondary, Object tertiary, Object quaternary, Object context, Object payload, int kind) {
        // Primary is typed KeyEvent.Callback so it accepts both the RadioGroup of kind 0 and the
        // Activity of kind 2.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.context = context;
        this.payload = payload;
    }

    /* kind 4 */ // ConfigLoad
    public DialogClickListener4(BaseActivity baseActivity, ConfigState configState, LabFormViews labFormViews, JsonArray jsonArray, JsonObject jsonObject, JsonObject jsonObject2) {
        // The site object lands in context and the whole config in payload; kind 4 reads them back
        // as site and config.
        this.kind = 4;
        this.secondary = baseActivity;
        this.primary = configState;
        this.tertiary = labFormViews;
        this.payload = jsonObject;
        this.quaternary = jsonArray;
        this.context = jsonObject2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object quaternary = this.quaternary;
        Object context = this.context;
        Object payload = this.payload;
        Object tertiary = this.tertiary;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (kind) {
            case 0: {
                RadioGroup radioGroup = (RadioGroup) primary;
                BaseActivity baseActivity = (BaseActivity) secondary;
                ArrayList arrayList = (ArrayList) tertiary;
                AlertDialog appAlertDialog = (AlertDialog) quaternary;
                String action = (String) context;
                JsonObject jsonObject = (JsonObject) payload;
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                // getCheckedRadioButtonId gives -1 when nothing is checked, so the user gets a
                // toast and the dialog stays open.
                if (checkedRadioButtonId < 0) {
                    Toast.makeText(baseActivity, "请选择一项", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checked button's id is used directly as the list index, so ids must match
                // list positions 0, 1, 2 and so on; for id 2 the third label is sent as a menu
                // property.
                String choice = (String) arrayList.get(checkedRadioButtonId);
                appAlertDialog.dismiss();
                JsonObject selection = new JsonObject();
                selection.addProperty("menu", choice);
                ConfigWriter.submit(baseActivity, action, jsonObject, selection);
                return;
            }
            case 1: {
                ArrayList checkBoxes = (ArrayList) tertiary;
                ArrayList values = (ArrayList) primary;
                AlertDialog appAlertDialog = (AlertDialog) quaternary;
                BaseActivity baseActivity = (BaseActivity) secondary;
                String action = (String) context;
                JsonObject jsonObject = (JsonObject) payload;
                // Collects the value of every checked box in order; with boxes 0 and 2 of three
                // checked the array holds values 0 and 2. An empty array is still submitted when
                // none is checked.
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (((CheckBox) checkBoxes.get(i)).isChecked()) {
                        jsonArray.add((String) values.get(i));
                    }
                }
                appAlertDialog.dismiss();
                ConfigWriter.submit(baseActivity, action, jsonObject, jsonArray);
                return;
            }
            case 2: {
                Activity activity = (Activity) primary;
                LabModels.Variable variable = (LabModels.Variable) secondary;
                EditText editText = (EditText) tertiary;
                HashMap hashMap = (HashMap) quaternary;
                EditText editText2 = (EditText) context;
                LabModels.Command command = (LabModels.Command) payload;
                // Directory mode is chosen only when the variable's type is exactly directory;
                // this dialog is not dismissed, and the chooser's result is handled by
                // DirectoryCallback.
                FileChooser.open(activity, "directory".equals(variable.type), variable.filter, new DirectoryCallback(editText, hashMap, variable, editText2, command));
                return;
            }
            case 3: {
                List variables = (List) primary;
                ArrayList buttons = (ArrayList) tertiary;
                ArrayList editTexts = (ArrayList) secondary;
                FormCallback formCallback = (FormCallback) payload;
                AlertDialog dialog = (AlertDialog) quaternary;
                HashMap hashMap = new HashMap();
                // The three lists are walked in parallel by index; a non-null check box wins over
                // the edit text, and a variable with neither is left out of the map.
                for (int i = 0; i < variables.size(); i++) {
                    LabModels.Variable variable = (LabModels.Variable) variables.get(i);
                    CompoundButton checkBox_run = (CheckBoxItem) buttons.get(i);
                    EditText editText_user = (EditText) editTexts.get(i);
                    if (checkBox_run != null) {
                        // Check boxes store the strings true or false.
                        hashMap.put(variable.key, String.valueOf(checkBox_run.isChecked()));
                    } else if (editText_user != null) {
                        // A null Editable counts as empty text.
                        String value = editText_user.getText() == null ? "" : ViewUtil.textOf(editText_user);
                        // One empty required field aborts the whole submit: nothing reaches the
                        // callback, values gathered so far are dropped and the dialog stays open.
                        if (variable.required && value.isEmpty()) {
                            Toast.makeText((Context) context, "请填写必填项: " + variable.name, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("select".equals(variable.type) && variable.options != null) {
                            // Map the entered label to its option value, if one matches
                            String selected = null;
                            Iterator it = variable.options.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                LabModels.Option option = (LabModels.Option) it.next();
                                if (option.label != null && option.label.equals(value)) {
                                    selected = option.value;
                                    break;
                                }
                            }
                            // A label that matches no option is stored as typed; with options
                            // label A to value 1, input A stores 1 and input B stores B.
                            if (selected != null) {
                                value = selected;
                            }
                            hashMap.put(variable.key, value);
                        } else {
                            hashMap.put(variable.key, value);
                        }
                    }
                }
                // Reached only after every variable passed the required check.
                formCallback.onSubmit(hashMap);
                dialog.dismiss();
                return;
            }
            default: {
                BaseActivity baseActivity = (BaseActivity) secondary;
                ConfigState configState = (ConfigState) primary;
                LabFormViews labFormViews = (LabFormViews) tertiary;
                JsonObject config = (JsonObject) payload;
                JsonArray sites = (JsonArray) quaternary;
                JsonObject site = (JsonObject) context;
                String key = ConfigUtils.getString(site, "key");
                // Skips sites without a key; maxLength is set to 1 below before the request, so
                // while it stays 1 a repeated click does nothing.
                if (!TextUtils.isEmpty(key) && 1 != labFormViews.maxLength) {
                    String empty = "";
                    labFormViews.token = empty;
                    labFormViews.title = ConfigUtils.titleOf(config);
                    labFormViews.subtitle = ConfigUtils.getString(site, "name");
                    labFormViews.maxLength = 1;
                    labFormViews.config = ConfigUtils.buildConfig(labFormViews.items, config);
                    ConfigUtils.render(baseActivity, configState, labFormViews);
                    SiteLoadCallback siteLoadCallback = new SiteLoadCallback(baseActivity, configState, labFormViews, sites, site, config);
                    // The request works on a deep copy, so adding the key does not alter the
                    // config that SiteLoadCallback also holds.
                    JsonObject deepCopy = config.deepCopy();
                    deepCopy.addProperty("key", key);
                    DialogLoactionClickListene listener = new DialogLoactionClickListene(11, labFormViews, baseActivity, configState);
                    ConfigUtils.request(baseActivity, configState, "config.home", deepCopy, false, siteLoadCallback, listener);
                    return;
                }
                return;
            }
        }
    }
}
