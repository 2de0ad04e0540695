/*
 * ArrayList of Node that keeps each node told about changes to its membership. clear, remove of an
 * object and remove at an index call detach on each removed node, and set and replaceAll call
 * replaceWith on the old node with its successor. removeIf and retainAll drop elements through the
 * iterator's remove. It can also join node names with spaces or node strings with newlines, look
 * up the first value for a key, and clone itself with copies of each node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class NameValueList extends ArrayList<Node> {
    public NameValueList() {
    }

    public NameValueList(Collection<? extends Node> collection) {
        super(collection);
    }

    public NameValueList(int i) {
        super(i);
    }

    public final String joinNames() {
        return (String) stream().map(new ValueMapper4(27)).collect(StringUtils.joining(" "));
    }

    // Returns the value of the first node that has the key, or "" if none has it.
    public final String lookup(String str) {
        for (Node node : this) {
            if (node.hasValue(str)) {
                return node.value(str);
            }
        }
        return "";
    }

    @Override
    public final NameValueList clone() {
        // The clone's capacity starts at the current size and it holds node.copy() of each element
        // in order, not the elements themselves.
        NameValueList nameValueList = new NameValueList(size());
        Iterator<Node> it = iterator();
        while (it.hasNext()) {
            nameValueList.add(it.next().copy());
        }
        return nameValueList;
    }

    @Override
    public final void clear() {
        // Every node is detached while it can still be reached, before the backing storage is
        // emptied.
        Iterator<Node> it = iterator();
        while (it.hasNext()) {
            it.next().detach();
        }
        super.clear();
    }

    @Override
    public final boolean remove(Object obj) {
        // Only the first equal element found by indexOf is removed; when there is none, nothing
        // changes and the result is false.
        int indexOf = indexOf(obj);
        if (indexOf == -1) {
            return false;
        }
        Node remove = super.remove(indexOf);
        remove.detach();
        return true;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        boolean z = false;
        for (Object obj : collection) {
            // Each element of the argument removes one occurrence, so an element listed twice
            // removes two matching nodes; the result is true if any removal happened.
            z |= remove(obj);
        }
        return z;
    }

    @Override
    public final boolean removeIf(Predicate<? super Node> predicate) {
        Iterator<Node> it = iterator();
        boolean z = false;
        while (it.hasNext()) {
            if (predicate.test(it.next())) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void replaceAll(UnaryOperator<Node> unaryOperator) {
        int i = 0;
        // size() is read on every pass, and each result goes through Clamp.notNull before it is
        // stored in place of the old node.
        while (i < size()) {
            Node apply = unaryOperator.apply(get(i));
            Clamp.notNull(apply);
            Node remove = super.set(i, apply);
            remove.replaceWith(apply);
            i++;
        }
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        Iterator<Node> it = iterator();
        boolean z = false;
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public final Node set(int i, Node node) {
        // The new node is checked before storing; the displaced node gets replaceWith and is
        // returned.
        Clamp.notNull(node);
        Node remove = super.set(i, node);
        remove.replaceWith(node);
        return remove;
    }

    @Override
    public final String toString() {
        return (String) stream().map(new MapFunction(21)).collect(StringUtils.joining("\n"));
    }

    @Override
    public final Node remove(int i) {
        Node remove = super.remove(i);
        remove.detach();
        return remove;
    }
}
