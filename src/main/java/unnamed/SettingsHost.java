package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * The screen that shows the custom CSP form (SettingsFormBinder): its strings, the editor setup of
 * its text fields, default entry names, and the form actions that need the screen (kind as in
 * FormClickListener). The static helpers turn a JSON field's text into its value and back.
 */
public interface SettingsHost {
    String getString(int resId);

    // Sets up a text field as a code editor; multiLine for JSON text.
    void setupEditor(TextInputEditText editor, boolean multiLine);

    // The name a new entry of this type gets.
    String defaultNameFor(String type);

    // Add (0), import (1), test (2) and extensions help (6) of the form.
    void onFormAction(int kind);

    // Plain keys hold the trimmed text as a string (empty text: null); other keys hold JSON, and
    // text that is no JSON throws.
    static JsonElement parseJsonValue(String key, String text) {
        String value = text == null ? "" : text.trim();
        if (JsonKeys.plainKeys.contains(key)) return value.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(value);
        return value.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(value);
    }

    // Replaces the field's text and puts the cursor at its end.
    static void replaceText(EditText editText, String text) {
        String value = text == null ? "" : text;
        editText.setText(value);
        editText.setSelection(value.length());
    }

    // The value as indented JSON text.
    static String toJsonText(JsonElement value) {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(value);
    }
}
