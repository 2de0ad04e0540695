package unnamed;

import java.util.Iterator;

// How a TextSplitter finds the pieces of a text.
public interface SplitStrategy {
    Iterator iterator(TextSplitter splitter, CharSequence toSplit);
}
