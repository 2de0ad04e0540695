/*
 * Recycler holder whose item view is owner.root, and which keeps owner.
 */
package unnamed;

public final class ParentedEntry extends RecyclerHolder {

  public final RemoteTrustViews owner;

  public ParentedEntry(RemoteTrustViews owner) {
    super(owner.root);
    this.owner = owner;
  }
}
