package unnamed;

/** Creates the renderers of a player. */
public abstract class sf {
}
