package unnamed;

import java.util.List;

public final class ListBinding extends BaseDecoder {
    public ListBinding(Object outputRecycler, int inputBufferRecycler) {
        super(outputRecycler, inputBufferRecycler);
    }

    @Override
    public final ListModel createModel() {
        // value must hold a List, and any other type fails this cast.
        List contentList = (List) this.value;
        ListModel holder = new ListModel(contentList);
        return holder;
    }
}
