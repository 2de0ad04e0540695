package unnamed;

/** Gives the layout of serialized message classes; pg1 and dl2 are the factories in use. */
public interface ry2 {
}
