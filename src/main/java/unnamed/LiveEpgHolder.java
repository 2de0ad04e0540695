package unnamed;

/**
 * A row of the guide address list (adapter_live_epg): the address with its edit and delete
 * buttons.
 */
public final class LiveEpgHolder extends RecyclerHolder {
    public final RemoteTrustViews parent;

    public LiveEpgHolder(RemoteTrustViews parent) {
        super(parent.getRoot());
        this.parent = parent;
    }
}
