package unnamed;

/**
 * Checks the device's thermal state again when something reports a change; source tells what
 * triggered the check.
 */
public interface ThermalMonitor {
    void evaluate(TriggerSource source);
}
