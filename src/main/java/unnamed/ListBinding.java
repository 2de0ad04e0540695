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

    // Static when there is no keyframe or a single one that does not change.
    public final boolean isStatic() {
        List keyframes = (List) this.value;
        return keyframes.isEmpty() || keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
}
