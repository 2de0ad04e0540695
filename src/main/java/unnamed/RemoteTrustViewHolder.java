/*
 * RecyclerView holder keeping the RemoteTrustViews binding whose root view it wraps.
 */
package unnamed;

public final class RemoteTrustViewHolder
extends RecyclerHolder {
    public final RemoteTrustViews binding;

    public RemoteTrustViewHolder(RemoteTrustViews remoteTrustViews) {
        super(remoteTrustViews.root);
        this.binding = remoteTrustViews;
    }
}
