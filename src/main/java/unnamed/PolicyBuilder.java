package unnamed;

/**
 * Folds risk findings into one: each with() keeps the more severe CachePolicy and the reason
 * that raised it; an equal or lower policy leaves the result as it was.
 */
public final class PolicyBuilder {
    public final CachePolicy policy;
    public final CacheReason reason;

    public PolicyBuilder(CachePolicy policy, CacheReason reason) {
        this.policy = policy;
        this.reason = reason;
    }

    public PolicyBuilder with(CachePolicy candidate, CacheReason candidateReason) {
        if (candidate != null && candidate.ordinal() > policy.ordinal()) {
            return new PolicyBuilder(candidate, candidateReason);
        }
        return this;
    }
}
