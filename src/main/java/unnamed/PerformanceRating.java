/*
 * Immutable serializable rating that clamps its component scores, bonus and penalty to 0..100 and
 * its minimum and maximum to at least 0. It keeps the raw score unclamped and derives a letter
 * grade from it.
 */
package unnamed;

import java.io.Serializable;

public final class PerformanceRating implements Serializable {
    public final String grade;
    public final String label;
    public final int level;
    public final int primaryScore;
    public final int secondaryScore;
    public final int rawScore;
    public final long size;
    public final int rank;
    public final int minimum;
    public final int maximum;
    public final int bonus;
    public final int penalty;
    public final boolean flagPrimary;
    public final boolean flagSecondary;

    public PerformanceRating(boolean judged, boolean hardwareLimited, int score, int rank, int level, int primaryScore, int secondaryScore, long size, int minimum, int maximum, int bonus, int penalty, String label) {
        this.flagPrimary = judged;
        this.flagSecondary = hardwareLimited;
        this.rawScore = score;
        this.rank = rank;
        this.level = level;
        this.primaryScore = Math.max(0, Math.min(100, primaryScore));
        this.secondaryScore = Math.max(0, Math.min(100, secondaryScore));
        this.size = size;
        this.minimum = Math.max(0, minimum);
        this.maximum = Math.max(0, maximum);
        this.bonus = Math.max(0, Math.min(100, bonus));
        this.penalty = Math.max(0, Math.min(100, penalty));
        this.grade = gradeFor(score);
        // label must be non-null because it is trimmed.
        this.label = label.trim();
    }

    public int weightedScore() {
        // Weights the clamped scores 65/35 and rounds; for example, 80 and 60 give 52 + 21 = 73.
        return Math.max(0, Math.min(100, Math.round(primaryScore * 0.65f + secondaryScore * 0.35f)));
    }

    private static String gradeFor(int score) {
        // Out-of-range scores are clamped first, so 150 grades S+ and -5 grades E, while 89 falls
        // to A.
        int value = Math.max(0, Math.min(100, score));
        if (value >= 95) return "S+";
        if (value >= 90) return "S";
        if (value >= 80) return "A";
        if (value >= 70) return "B";
        if (value >= 60) return "C";
        if (value >= 40) return "D";
        return "E";
    }
}
