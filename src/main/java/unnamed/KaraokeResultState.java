package unnamed;

import java.io.Serializable;

/**
 * The outcome of one karaoke take, as the result dialog shows it: the mode (scoring, rhythm or
 * free), the part sung and the scores.
 */
public final class KaraokeResultState implements Serializable {
    public final boolean scoring;
    public final boolean rhythm;
    public final String trackName;
    public final int mainScore;
    public final int voiceCoverage;
    public final int perfectScore;
    public final int bonusScore;
    public final int vibrato;
    public final int lineCount;
    public final int lineAverage;
    public final long activeTimeMs;
    public final int bestCombo;

    public KaraokeResultState(boolean scoring, boolean rhythm, String trackName, int mainScore, int voiceCoverage, int perfectScore, int bonusScore, int vibrato, int lineCount, int lineAverage, long activeTimeMs, int bestCombo) {
        this.scoring = scoring;
        this.rhythm = rhythm;
        this.trackName = trackName == null ? "" : trackName;
        this.mainScore = mainScore;
        this.voiceCoverage = voiceCoverage;
        this.perfectScore = perfectScore;
        this.bonusScore = bonusScore;
        this.vibrato = vibrato;
        this.lineCount = lineCount;
        this.lineAverage = lineAverage;
        this.activeTimeMs = activeTimeMs;
        this.bestCombo = bestCombo;
    }

    // Extra points on top of the main score; none below 0.
    public int bonus() {
        return Math.max(0, bonusScore);
    }
}
