/*
 * Recycler adapter that shows each Collect entry as a single selectable text label. Each label
 * reflects the item's selected flag and gets a ClickAction carrying this adapter, its position and
 * the item. The "all" site entry can also show a current/total progress counter. getSelectedItem
 * reads the differ's current list to find the entry marked as selected.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tv.bean.Collect;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.List;

public final class CollectAdapter extends BaseRecyclerAdapter {
   public int current;
   public int total;
   public final CollectFragment fragment;

   @Override
   public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ValueObject.inflate(parent, R.layout.adapter_collect, parent, false);
      if(view != null) {
         MaterialTextView textView = (MaterialTextView)view;
         // The inflated root is itself the text view, so it is passed as both the root and the
         // text of the binding.
         return new CollectViewHolder(new LabelBinding(textView, textView, 0));
      } else {
         ErrorReporter2.reportMissing("rootView");
         return null;
      }
   }

   public final Collect getSelectedItem() {
      List items = this.differ.getCurrentList();
      // Starts at 0, so when no item is selected the first item is returned.
      int selected = 0;

      for(int index = 0; index < this.getItemCount(); ++index) {
         if(((Collect)this.getItem(index)).isSelected()) {
            selected = index;
            break;
         }
      }

      return (Collect)items.get(selected);
   }

   @Override
   public final void bindItem(RecyclerHolder holder, int position) {
      CollectViewHolder viewHolder = (CollectViewHolder)holder;
      Collect collect = (Collect)this.getItem(position);
      boolean isAll = "all".equals(collect.getSite().getKey());

      viewHolder.binding.text.setSelected(collect.isSelected());
      MaterialTextView title = viewHolder.binding.text;
      String text;
      // Only the "all" site shows progress, and only once total is positive; for example, name
      // "All" with current 3 and total 10 gives "All 3/10".
      if(isAll && this.total > 0) {
         text = collect.getSite().getName() + " " + this.current + "/" + this.total;
      } else {
         text = collect.getSite().getName();
      }

      title.setText(text);
      title.setOnClickListener(new ClickAction(this, position, collect, 0));
   }

   public CollectAdapter(CollectFragment fragment) {
      this.fragment = fragment;
   }
}
