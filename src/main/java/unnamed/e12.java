package unnamed;

/**
 * An error handler of an owner: handle returns whether it dealt with the throwable.
 */
public abstract class e12 {
    public final HandlerOwner owner;

    public e12(HandlerOwner owner) {
        this.owner = owner;
    }

    public abstract boolean handle(Throwable throwable);
}
