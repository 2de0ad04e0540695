/*
 * Callback whose accept ignores its argument and, whatever kind value it was built with, calls t()
 * on the A member of the w9 host passed in.
 */
package unnamed;

public final class ActionCallback2 implements t60 {
    public final int kind;
    public final w9 host;

    public ActionCallback2(w9 activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        w9 activity = this.host;
        switch (i) {
            case 0:
                activity.A.t();
                return;
            default:
                activity.A.t();
                return;
        }
    }
}
