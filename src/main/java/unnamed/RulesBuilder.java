package unnamed;

import java.util.ArrayList;

/**
 * Collects rule ids in rulesList; build() makes a fixed RuleSet of the ids collected so far.
 */
public final class RulesBuilder {
    public static final int FIRST_RULE = 1;
    public static final int SECOND_RULE = 2;

    public final RuleList rulesList = new RuleList();

    public RuleSet build() {
        return new RuleSet(new ArrayList<>(this.rulesList));
    }
}
