package unnamed;

public final class LoadState2 {
   public int count;
   public long position;
   public Object data;
   public int flags;

   /**
    * Every field keeps its default of zero or null. The owner is checked but not stored.
    */
   public LoadState2(StateOwner owner) {
      // Fails fast on a null owner
      owner.getClass();
   }
}
