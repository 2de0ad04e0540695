package unnamed;

/**
 * One row of a lab result list: the value a click on it picks.
 */
public final class LabResult {
    public final String value;

    public LabResult(String value) {
        this.value = value;
    }
}
