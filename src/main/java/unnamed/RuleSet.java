package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A fixed list of rule ids, as built by a RulesBuilder.
 */
public final class RuleSet {
    public final List<Integer> rules;

    public RuleSet(List<Integer> rules) {
        this.rules = Collections.unmodifiableList(rules);
    }
}
