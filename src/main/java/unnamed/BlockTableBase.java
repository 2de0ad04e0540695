package unnamed;

import org.mozilla.universalchardet.prober.statemachine.PkgInt;
import org.mozilla.universalchardet.prober.statemachine.SMModel;

/**
 * Coding state machine model of one charset: byte classes and the state table, each packed as
 * eight 4-bit values per int (see CompatHelper.packFlags), and the character length per class.
 */
public class BlockTableBase extends SMModel {
    public BlockTableBase(CompatHelper classTable, int classFactor, CompatHelper stateTable, int[] charLenTable, String name) {
        super(unpacker(classTable), classFactor, unpacker(stateTable), charLenTable, name);
    }

    // The helper holds the packed int[] table.
    public static PkgInt unpacker(CompatHelper table) {
        return new PkgInt(PkgInt.INDEX_SHIFT_4BITS, PkgInt.SHIFT_MASK_4BITS, PkgInt.BIT_SHIFT_4BITS, PkgInt.UNIT_MASK_4BITS, (int[]) table.delegate);
    }
}
