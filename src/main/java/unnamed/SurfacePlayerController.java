package unnamed;

/**
 * A player controller that draws into a surface whose output mode may be restricted (e.g. a
 * tunnelled or protected output), where no colour LUT can be applied.
 */
public interface SurfacePlayerController {
    boolean isOutputModeRestricted();
}
