package unnamed;

/**
 * State that a pending update (AnchorInfo mode 0) carries to its receiver.
 */
public abstract class DelegateBase {
}
