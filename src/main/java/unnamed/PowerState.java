package unnamed;

/**
 * Ordinals follow declaration order, so reordering changes every ordinal() value.
 */
public enum PowerState {
    NORMAL,        // 正常
    WARNING,       // 警告
    PROTECT,       // 保护
    RECOVERY,      // 恢复
    UNSUSTAINABLE  // 不可持续
}
