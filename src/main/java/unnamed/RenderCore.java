package unnamed;

/** A renderer whose releases are counted in its store. */
public class RenderCore {
    public final RenderStore store = new RenderStore();
}
