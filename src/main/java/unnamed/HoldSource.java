package unnamed;

/** Why an automatic change is held back. */
public enum HoldSource {
    NOT_AUTOMATIC, EVIDENCE_INCOMPLETE
}
