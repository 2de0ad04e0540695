package unnamed;

/**
 * A sign-in found in the captured login state: its id (the captured entry's normalized path),
 * a label and the status stored for it.
 */
public record AccountInfo(String id, String label, String status) {
}
