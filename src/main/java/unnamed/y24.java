package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter under short names: a() is the item count, m() makes a row holder, k() binds a
 * row; d(), f() and g() tell the list that all items changed, one moved, or a range changed.
 */
public abstract class y24 extends RecyclerView.Adapter<RecyclerHolder> {

    public abstract int a();

    public abstract void k(RecyclerHolder holder, int position);

    public abstract RecyclerHolder m(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        k(holder, position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return m(parent, viewType);
    }

    public final void d() {
        notifyDataSetChanged();
    }

    public final void f(int from, int to) {
        notifyItemMoved(from, to);
    }

    public final void g(int start, int count) {
        notifyItemRangeChanged(start, count);
    }
}
