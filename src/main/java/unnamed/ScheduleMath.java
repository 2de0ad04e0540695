package unnamed;

/** Learns an endpoint's rebuffer target from what each playback observation saw. */
public final class ScheduleMath {
    // The target never drops below the default 3 s nor rises above 15 s.
    private static final int MIN_MODE = 3000;
    private static final int MAX_MODE = 15000;
    private static final int STEP = 500;

    private ScheduleMath() {
    }

    /**
     * direction above 0 is a stall of gap ms while start..end (ms) was buffered: the target rises
     * past both the held buffer and the stall. Otherwise playback went smoothly: a target raised by
     * the last observation is kept once, then it decays by one step. An observation that loaded
     * nothing (size 0 or less) changes nothing.
     */
    public static ScheduleChoice computeSchedule(int mode, int flag, int direction, long gap, long start, long end, long size) {
        int current = Math.max(MIN_MODE, Math.min(MAX_MODE, mode));
        if (size <= 0L) return new ScheduleChoice(current, flag);
        if (direction > 0) {
            long held = Math.max(0L, end - start);
            long stall = Math.max(0L, gap);
            long next = Math.max(current + Math.max(STEP, stall / 2), held + stall);
            return new ScheduleChoice((int) Math.min(MAX_MODE, next), 1);
        }
        if (flag != 0) return new ScheduleChoice(current, 0);
        return new ScheduleChoice(Math.max(MIN_MODE, current - STEP), 0);
    }
}
