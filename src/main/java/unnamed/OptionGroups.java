package unnamed;

import java.util.List;

/**
 * The options of the performance dialog for one engine: the profile option, the common ones
 * listed first, and the rest in their sections.
 */
public final class OptionGroups {
    public final PerfOption profileOption;
    public final List<PerfOption> commonOptions;
    public final List<PerfOption> groupedOptions;

    public OptionGroups(PerfOption profileOption, List<PerfOption> commonOptions, List<PerfOption> groupedOptions) {
        this.profileOption = profileOption;
        this.commonOptions = commonOptions;
        this.groupedOptions = groupedOptions;
    }
}
