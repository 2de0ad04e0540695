package unnamed;

/**
 * Which value of a view model a task fills.
 */
public enum ChangeKind {
    RESULT
}
