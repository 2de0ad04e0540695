package unnamed;

/**
 * The site health summary of the current config: total sites that have health data, passed those
 * of them that count as healthy.
 */
public final class HealthCount {
    public int passed;
    public int total;
}
