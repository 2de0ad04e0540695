package unnamed;

import android.content.Context;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * The switch of a form row; defStyleAttr 0 takes the Material switch style.
 */
public class CheckBoxItem extends MaterialSwitch {
    public CheckBoxItem(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr != 0 ? defStyleAttr : com.google.android.material.R.attr.materialSwitchStyle);
    }
}
