package unnamed;

/**
 * What made a ThermalMonitor check the thermal state.
 */
public enum TriggerSource {
    THERMAL_CALLBACK
}
