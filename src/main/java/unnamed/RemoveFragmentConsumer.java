/*
 * Removes each fragment it is given through one shared transaction, so several removals can be
 * gathered into a single commit.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.function.Consumer;

/**
 * Removes the fragment it is given in the transaction.
 */
public final class RemoveFragmentConsumer implements Consumer<Fragment> {
    public final FragmentTransaction transaction;
    public final int kind;

    public RemoveFragmentConsumer(FragmentTransaction transaction, int kind) {
        this.transaction = transaction;
        this.kind = kind;
    }

    @Override
    public void accept(Fragment fragment) {
        // Only records the removal; the fragment leaves once the caller commits the transaction.
        transaction.remove(fragment);
    }
}
