/*
 * Recycler holder built on the parent's root view, keeping that RemoteTrustViews for later access.
 */
package unnamed;

public final class RemoteTrustViewsHolder extends RecyclerHolder {
   public final RemoteTrustViews parent;

   public RemoteTrustViewsHolder(RemoteTrustViews parent) {
      super(parent.root);
      this.parent = parent;
   }
}
