package unnamed;

/** What a pressure decision does: hold the level, stage a step down, or reload at a new level. */
public enum DecisionAction {
    HOLD, STAGE, RELOAD
}
