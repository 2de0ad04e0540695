package unnamed;

import org.mozilla.universalchardet.prober.distributionanalysis.Big5DistributionAnalysis;

/** Character frequency analysis for Big5 text. */
public final class DistributionAnalyzer extends BaseDistributionAnalyzer {
    public DistributionAnalyzer() {
        super(new Big5DistributionAnalysis());
    }
}
