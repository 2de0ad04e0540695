/*
 * Builds shared default filter and rule sets once in a static initializer, and bundles
 * per-instance settings in a plain holder. DEFAULT_SET gathers filter entries from four
 * FilterEntry type lists through a builder. DEFAULT_RULES holds FIRST_RULE then SECOND_RULE, built
 * by RulesBuilder. Instances store six values exactly as passed to the constructor.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.List;

public final class ConfigHolder {
    /**
     * Assigned in the static block from a RulesBuilder holding FIRST_RULE followed by SECOND_RULE.
     */
    public static final RuleSet DEFAULT_RULES;
    /**
     * Assigned in the static block from the entries of all four FilterEntry type lists.
     */
    public static final FilterSet DEFAULT_SET;

    static {

        {
            HashSet entries = new HashSet();
            ErrorType primaryTypes = FilterEntry.PRIMARY_TYPES;

            for (int i = 0; i < primaryTypes.size(); ++i) {
                // Each int type code from the list is wrapped in its own FilterEntry before going
                // into the HashSet.
                entries.add(new FilterEntry((int) primaryTypes.get(i)));
            }

            List secondaryTypes = FilterEntry.SECONDARY_TYPES;

            for (int i = 0; i < secondaryTypes.size(); ++i) {
                entries.add(new FilterEntry((int) secondaryTypes.get(i)));
            }

            new FilterSet(entries);
        }

        {
            HashSet entries = new HashSet();
            ErrorType primaryTypes = FilterEntry.PRIMARY_TYPES;

            for (int i = 0; i < primaryTypes.size; ++i) {
                entries.add(new FilterEntry((int) primaryTypes.get(i)));
            }

            new FilterSet(entries);
        }

        {
            // Lists are added in the order EXTRA, OTHER, PRIMARY, SECONDARY. The FilterSet is then
            // built from the builder's accumulated entries.
            GifNativeLibrary builder = new GifNativeLibrary(1);
            builder.addEntries(FilterEntry.EXTRA_TYPES);
            builder.addEntries(FilterEntry.OTHER_TYPES);
            builder.addEntries(FilterEntry.PRIMARY_TYPES);
            builder.addEntries(FilterEntry.SECONDARY_TYPES);
            DEFAULT_SET = new FilterSet(builder.entries);
        }

        {
            HashSet entries = new HashSet();
            ErrorType extraTypes = FilterEntry.EXTRA_TYPES;

            for (int i = 0; i < extraTypes.size; ++i) {
                entries.add(new FilterEntry((int) extraTypes.get(i)));
            }

            ErrorType primaryTypes = FilterEntry.PRIMARY_TYPES;

            for (int i = 0; i < primaryTypes.size; ++i) {
                entries.add(new FilterEntry((int) primaryTypes.get(i)));
            }

            new FilterSet(entries);
        }

        {
            RulesBuilder rulesBuilder = new RulesBuilder();
            RuleList rulesList = rulesBuilder.rulesList;
            // Rules are appended in this order before build() is called, so DEFAULT_RULES sees
            // FIRST_RULE ahead of SECOND_RULE.
            rulesList.add(RulesBuilder.FIRST_RULE);
            rulesList.add(RulesBuilder.SECOND_RULE);
            DEFAULT_RULES = rulesBuilder.build();
        }

        RulesBuilder rulesBuilder = new RulesBuilder();
        RuleList rulesList = rulesBuilder.rulesList;
        rulesList.add(RulesBuilder.FIRST_RULE);
        rulesBuilder.build();
    }

    public final boolean enabled;
    public final FilterSet filterSet;
    public final RuleSet rules;
    public final ArrayHelper primaryOptions;
    public final ArrayHelper secondaryOptions;
    public final Bundle savedState;

    /**
     * References are stored as given, with no copying and no null checks.
     */
    public ConfigHolder(boolean enabled, FilterSet filterSet, RuleSet rules, ArrayHelper primaryOptions, ArrayHelper secondaryOptions, Bundle savedState) {
        this.enabled = enabled;
        this.filterSet = filterSet;
        this.rules = rules;
        this.primaryOptions = primaryOptions;
        this.secondaryOptions = secondaryOptions;
        this.savedState = savedState;
    }
}
