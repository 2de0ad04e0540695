/*
 * Routes one checked-state change to one of four handlers chosen by kind, casting owner and value
 * to the types that kind expects. Kind 0 hands the new state to a consumer and then updates a
 * presenter. Kinds 1 and 2 store the state as the string "true" or "false" under a key. Any other
 * kind adds a site key to, or removes it from, a dialog's tab name set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public CheckedChangeListener2(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch casts blindly, so the constructor must pair the kind with matching owner and
        // value types; a mismatch throws ClassCastException on the first toggle.
        int i = this.kind;
        String str = "false";
        Object obj = this.value;
        Object ownerObj = this.owner;
        switch (i) {
            case 0:
                ApkPushPresenter apkPushPresenter = (ApkPushPresenter) ownerObj;
                ((Consumer) obj).accept(Boolean.valueOf(isChecked));
                apkPushPresenter.update();
                return;
            case 1:
                LabState labState = (LabState) ownerObj;
                LabModels.Variable variable = (LabModels.Variable) obj;
                Map map = labState.values;
                String variableKey = variable.key;
                if (isChecked) {
                    str = "true";
                }
                // The value is written before notifyChanged, so anything notified reads the new
                // string.
                map.put(variableKey, str);
                labState.notifyChanged();
                return;
            case 2:
                ((Map) ownerObj).put(((LabModels.Setting) obj).key, isChecked ? "true" : "false");
                return;
            default:
                FragmentHolder hostedAdapter = (FragmentHolder) ownerObj;
                Site site = (Site) obj;
                Set set = ((LocalSourceDialog) hostedAdapter.owner).tabNames;
                if (isChecked) {
                    set.add(site.getKey());
                    return;
                } else {
                    set.remove(site.getKey());
                    return;
                }
        }
    }
}
