package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Locale;

/**
 * Puts the date picked in a date picker into the field as yyyy-MM-dd (the month the picker gives
 * is zero-based).
 */
public final class DateInputListener implements DatePickerDialog.OnDateSetListener {
    public final EditText editText;

    public DateInputListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        editText.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
