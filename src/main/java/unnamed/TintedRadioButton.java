package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button whose button and background follow tint lists.
 */
public class TintedRadioButton extends AppCompatRadioButton {
    public TintedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
