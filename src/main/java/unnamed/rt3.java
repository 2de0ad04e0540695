package unnamed;

/** Sends the items clicked in a toolbar's menu bar to the toolbar f. */
public final class rt3 implements o4 {
    public final HostToolbar f;

    public rt3(HostToolbar toolbar) {
        this.f = toolbar;
    }
}
