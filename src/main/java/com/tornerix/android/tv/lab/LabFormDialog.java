/*
 * Builds a modal form from a list of variable descriptions and passes the entered values on
 * through a callback. Each variable gets a label plus either a switch or a text field inside a
 * TextInputLayout, and the variable's type sets the input mode, line count, dropdown items and an
 * optional browse icon. Two parallel lists keep each variable's widget at the same index as the
 * variable, so the show listener can pair widgets with variables. Button wiring and result
 * handling are left to the show listener, which receives the dialog, callback, context, both lists
 * and the variables.
 */
package com.tornerix.android.tv.lab;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CheckBoxItem;
import unnamed.FormDialogShowListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.FormCallback;
import unnamed.DialogBuilder;
import unnamed.ClickHandler3;

public abstract class LabFormDialog {
    public static void showFormDialog(Context context, String title, List<LabModels.Variable> variables, FormCallback callback) {
        // A null or empty variable list shows no dialog and reports an empty map to the callback
        // at once, on the calling thread.
        if (variables == null || variables.isEmpty()) {
            callback.onResult(new HashMap<>());
            return;
        }

        ScrollView scrollView = new ScrollView(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not density-independent units.
        container.setPadding(48, 32, 48, 16);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        scrollView.addView(container, new FrameLayout.LayoutParams(-1, -2));

        // One entry per variable in each list; the unused slot holds null
        List<EditText> inputRefs = new ArrayList<>();
        List<CheckBoxItem> switchRefs = new ArrayList<>();

        for (LabModels.Variable v : variables) {
            TextView label = new TextView(context);
            // Required variables get a trailing marker, e.g. a variable named "port" is labelled
            // "port *".
            label.setText(v.name + (v.required ? " *" : ""));
            // -1 is 0xFFFFFFFF, opaque white.
            label.setTextColor(-1);
            label.setTextSize(15.0F);
            container.addView(label);

            if ("switch".equals(v.type)) {
                CheckBoxItem sw = new CheckBoxItem(context, 0);
                // The switch starts on unless the default is "false" in any letter case, so a null
                // default or a value such as "0" still leaves it checked.
                sw.setChecked(!"false".equalsIgnoreCase(v.defaultValue));
                sw.setMinimumHeight(96);
                container.addView(sw);
                switchRefs.add(sw);
                inputRefs.add(null);
            } else {
                // A missing type is treated as plain single-line text.
                String type = v.type != null ? v.type : "text";
                
                EditText input;
                boolean isSelect = "select".equals(type);
                if (isSelect) {
                    input = new MaterialAutoCompleteTextView(context, null);
                } else {
                    input = new EditText(context);
                }
                
                // Only "text_multiline" fields wrap; every other type, including number and
                // select, stays on one line.
                input.setSingleLine(!"text_multiline".equals(type));
                input.setTextColor(-1);
                // Hint is white at alpha 0x66, so it shows fainter than the entered text.
                input.setHintTextColor(Color.parseColor("#66FFFFFF"));
                input.setTextSize(15.0F);
                
                if (v.defaultValue != null) {
                    input.setText(v.defaultValue);
                }
                if (v.hint != null) {
                    input.setHint(v.hint);
                }
                
                if ("number".equals(type)) {
                    // Accepts signed decimal numbers such as -3.5.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if ("text_multiline".equals(type)) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    input.setMinLines(3);
                    input.setMaxLines(6);
                } else if (isSelect) {
                    // Null options give a zero-length array, and setSimpleItems is then skipped,
                    // so a select with no options behaves as a field with no dropdown entries.
                    int optionsCount = v.options == null ? 0 : v.options.size();
                    final String[] items = new String[optionsCount];
                    for (int i = 0; i < optionsCount; i++) {
                        items[i] = v.options.get(i).label;
                    }
                    if (optionsCount > 0) {
                        ((MaterialAutoCompleteTextView) input).setSimpleItems(items);
                    }
                }
                
                TextInputLayout inputLayout = new TextInputLayout(context);
                inputLayout.addView(input);
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.bottomMargin = 24;
                container.addView(inputLayout, params);
                
                // File and directory fields get a custom end icon, and its click handler is given
                // the context, type, variable and the field it belongs to.
                if ("file".equals(type) || "directory".equals(type)) {
                    inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                    inputLayout.setEndIconDrawable(android.R.drawable.ic_menu_myplaces);
                    inputLayout.setEndIconOnClickListener(new ClickHandler3(context, type, v, input));
                }
                
                // The null added to the other list keeps both lists the same length as the
                // variables list.
                inputRefs.add(input);
                switchRefs.add(null);
            }
        }

        DialogBuilder builder = new DialogBuilder(context, R.style.Theme_App_Lab_Dialog)
                .setTitle(title)
                .setView(scrollView);
        // The buttons read "Cancel" and "Run"; no click listener is attached to either here.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("运行", null);
        final AlertDialog dialog = builder.create();
        // The listener needs both lists in variable order; adding or skipping a widget without its
        // null partner would shift every later index.
        dialog.setOnShowListener(new FormDialogShowListener(dialog, callback, context, switchRefs, inputRefs, variables));
        dialog.show();
    }
}
