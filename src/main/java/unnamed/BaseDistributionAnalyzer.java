package unnamed;

import org.mozilla.universalchardet.prober.distributionanalysis.CharDistributionAnalysis;

/**
 * Judges how likely text is in a charset from how often its most frequent characters occur.
 * totalChars counts the double-byte characters seen since the last reset.
 */
public abstract class BaseDistributionAnalyzer {
    public final CharDistributionAnalysis analysis;
    public int totalChars;

    public BaseDistributionAnalyzer(CharDistributionAnalysis analysis) {
        this.analysis = analysis;
    }

    public void reset() {
        analysis.reset();
        totalChars = 0;
    }

    public float getConfidence() {
        return analysis.getConfidence();
    }

    /** Takes the character of charLen bytes that starts at offset in buf. */
    public void handleChar(int offset, int charLen, byte[] buf) {
        if (charLen == 2) {
            totalChars++;
        }
        analysis.handleOneChar(buf, offset, charLen);
    }
}
