package unnamed;

import java.util.ArrayList;

/**
 * The rule ids a RulesBuilder collects, in the order they are added.
 */
public final class RuleList extends ArrayList<Integer> {
}
