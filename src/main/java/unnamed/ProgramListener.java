package unnamed;

/**
 * The screen that owns FragmentHolder's list of programmes (kind 8); a picked programme is handed
 * to it by ClickDispatcher kind 26.
 */
public interface ProgramListener {
}
