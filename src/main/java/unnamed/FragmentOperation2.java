/*
 * Holds one fragment operation: a command code, its target, four animation values and two
 * lifecycle states.
 */
package unnamed;

public final class FragmentOperation2 {
   public int command;
   public ClientContext fragment;
   public boolean fromReplace;
   public int enterAnim;
   public int exitAnim;
   public int popEnterAnim;
   public int popExitAnim;
   public LifecycleState originalState;
   public LifecycleState finalState;

   /**
    * Leaves both states null, while the other constructors start them at RESUMED.
    */
   public FragmentOperation2() {
   }

   public FragmentOperation2(int command, ClientContext fragment) {
      this.command = command;
      this.fragment = fragment;
      this.fromReplace = false;
      this.finalState = this.originalState = LifecycleState.RESUMED;
   }

   /**
    * Same as the two-argument constructor except that fromReplace becomes true; the int argument
    * is ignored.
    */
   public FragmentOperation2(int command, ClientContext fragment, int unused) {
      this.command = command;
      this.fragment = fragment;
      this.fromReplace = true;
      this.finalState = this.originalState = LifecycleState.RESUMED;
   }
}
