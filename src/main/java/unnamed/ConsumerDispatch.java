/*
 * Runs one fixed action on the object it receives, chosen by the kind passed at construction; the
 * target must have the type that action casts to, or a ClassCastException is thrown.
 */
package unnamed;

import com.tornerix.android.tv.bean.Word;

import java.util.function.Consumer;

public final class ConsumerDispatch implements Consumer {
    public final int kind;

    public ConsumerDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object target) {
        // Kinds 0 to 6 add a flag value to a StartTag, kind 7 calls update on a BaseFragment2, and
        // any other kind calls trans on a Word.Data.
        switch (this.kind) {
            case 0: {
                ((StartTag) target).addFlag(4);
                break;
            }
            case 1: {
                ((StartTag) target).addFlag(0);
                break;
            }
            case 2: {
                ((StartTag) target).addFlag(256);
                break;
            }
            case 3: {
                ((StartTag) target).addFlag(0);
                break;
            }
            case 4: {
                ((StartTag) target).addFlag(8);
                break;
            }
            case 5: {
                ((StartTag) target).addFlag(2);
                break;
            }
            case 6: {
                ((StartTag) target).addFlag(64);
                break;
            }
            case 7: {
                ((BaseFragment2) target).update();
                break;
            }
            default: {
                ((Word.Data) target).trans();
            }
        }
    }
}
