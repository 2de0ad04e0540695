package unnamed;

/**
 * How one site answered lately: a successes, b empty answers, c errors, d timeouts, e fast
 * answers, f failures in a row; j and k the times of the last success and the last failure.
 */
public final class HealthStats {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public long j;
    public long k;

    /**
     * The health score: good answers (fast ones count twice) less bad ones (timeouts twice), per
     * hundred requests. 100 is all fast, -200 all timeouts.
     */
    public double a() {
        int total = a + b + c + d;
        if (total == 0) return 0.0;
        return ((a + e) - (b + c + 2.0 * d)) * 100.0 / total;
    }
}
