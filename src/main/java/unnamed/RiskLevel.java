/*
 * Maps a score to one of five risk levels by thresholds applied after normalization.
 */
package unnamed;

public enum RiskLevel {
    NONE, GUARDED, CAUTION, HIGH, CRITICAL;

    /**
     * Thresholds apply to the normalized score, not the raw one; e.g. 8000 gives HIGH, 7999 gives
     * CAUTION, and anything under 3000 gives NONE.
     */
    public static RiskLevel fromScore(int rawScore) {
        int score = ConfigManager.normalize(rawScore);
        if (score >= 15000) return CRITICAL;
        if (score >= 8000) return HIGH;
        if (score >= 5000) return CAUTION;
        if (score >= 3000) return GUARDED;
        return NONE;
    }
}
