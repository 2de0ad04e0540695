/*
 * Holds one shared LabSettings instance, created when the class initializes.
 */
package unnamed;

import com.tornerix.android.tv.lab.LabSettings;

public abstract class ExoLabHolder {

    public static final LabSettings settings = new LabSettings();
}
