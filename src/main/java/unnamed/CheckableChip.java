package unnamed;

import android.content.Context;

import com.google.android.material.chip.Chip;

/**
 * A chip that is checked on and off, such as one thread count of the danmaku dialog.
 */
public class CheckableChip extends Chip {

    public CheckableChip(Context context) {
        super(context);
        setCheckable(true);
    }
}
