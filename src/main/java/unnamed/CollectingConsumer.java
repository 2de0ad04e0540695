/*
 * Adds each item passed to accept into one shared list, with the kind fixed at construction
 * deciding the cast and how the item is stored.
 */
package unnamed;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Keep;

import java.util.List;
import java.util.function.Consumer;

public final class CollectingConsumer implements Consumer {
    public final int kind;      // 0: Keep, 1: Channel/Group.add, 2: SourceItem, other: Flag
    public final List target;

    public CollectingConsumer(List list, int kind) {
        this.kind = kind;
        this.target = list;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 0:
                Keep.collect(target, (Keep) item);
                break;
            case 1: {
                Channel channel = (Channel) item;
                ((Group) target.get(0)).add(channel);
                break;
            }
            case 2:
                target.add((SourceItem) item);
                break;
            default:
                target.add((Flag) item);
                break;
        }
    }
}
