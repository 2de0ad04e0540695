/*
 * Handles clicks from a list row, with the action code fixed when the listener is built. Codes 0
 * and 4 open the row's entry, 1 offers a sort menu, 2 and 3 move the row by one, and any other
 * code removes the row. Every branch starts from the holder's binding adapter position, and most
 * convert it with toMappedIndex before indexing the adapter's items.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanmo.android.lab.R;

import java.util.ArrayList;

public final class ListActionListener implements View.OnClickListener {

  public final ItemHolder owner;

  public final int action;

  public ListActionListener(ItemHolder holder, int action) {
    this.action = action;
    owner = holder;
  }

  @Override
  public void onClick(View v) {
    ItemHolder vh = owner;
    switch (action) {
      case 0: {
        CustomCspAdapter a = vh.adapter;
        // In sort mode a tap on the row opens nothing.
        if (a.sortMode) {
          return;
        }
        int temp1 = vh.getBindingAdapterPosition();
        // -1 means the holder is not bound to any adapter position, so there is no entry to open.
        if (temp1 == -1) {
          return;
        }
        // items is read with the mapped index, not the value from vh.getBindingAdapterPosition().
        int temp2 = a.toMappedIndex(temp1);
        a.owner.openItem((ListEntry) a.items.get(temp2),temp2);
        break;
      }
      case 1: {
        DanmakuLoader frag = vh.adapter.owner;
        int temp = vh.getBindingAdapterPosition();
        // The sort menu is offered only while dragging is enabled on the fragment.
        if (!frag.dragEnabled) {
          return;
        }
        if (temp == -1) {
          return;
        }
        temp = frag.adapter.toMappedIndex(temp);
        // Bounds are checked on the mapped index, which is the value ChoiceListener receives.
        if (temp < 0) {
          return;
        }
        if (temp >= frag.adapter.items.size()) {
          return;
        }

        int temp2 = R.string.setting_custom_csp_sort_more;
        // The five labels are offered in this order: top, forward five, backward five, bottom,
        // move to.
        ChoiceListener listener = new ChoiceListener(frag,temp,0);
        String[] temp3 = {
            frag.getString(R.string.setting_custom_csp_sort_top),
            frag.getString(R.string.setting_custom_csp_sort_forward_five),
            frag.getString(R.string.setting_custom_csp_sort_backward_five),
            frag.getString(R.string.setting_custom_csp_sort_bottom),
            frag.getString(R.string.setting_custom_csp_sort_move_to)
        };
        ChoiceDialog.showSingleChoiceOfFragment(frag, temp2, temp3, -1, listener);
        break;
      }
      case 2:
        // moveItem gets the raw binding position and the one above it, without toMappedIndex.
        vh.adapter.moveItem(vh.getBindingAdapterPosition(),vh.getBindingAdapterPosition() - 1);
        break;
      case 3:
        vh.adapter.moveItem(vh.getBindingAdapterPosition(),vh.getBindingAdapterPosition() + 1);
        break;
      // Opens the entry like action 0 but without checking sort mode.
      case 4: {
        CustomCspAdapter in = vh.adapter;
        int temp = vh.getBindingAdapterPosition();
        if (temp == -1) {
          return;
        }
        temp = in.toMappedIndex(temp);
        in.owner.openItem((ListEntry) in.items.get(temp),temp);
        break;
      }
      default: {
        CustomCspAdapter in = vh.adapter;
        int pos = vh.getBindingAdapterPosition();
        View view = vh.itemView;
        ArrayList<ListEntry> opt = in.items;
        DanmakuLoader frag = in.owner;
        // The range check uses the raw position against items.size(), before it is mapped.
        if (pos < 0 || pos >= opt.size()) {
          return;
        }
        pos = in.toMappedIndex(pos);

        // Move the focus away if it sits on the removed row or inside it.
        ListBinding2 binding = frag.binding;
        // A do-while(false) block, so each break leaves the focus handling early.
        do {
          if(binding == null  || view == null)
            break;
          View focused = ((LinearLayoutCompat)binding.root).findFocus();
          if(focused == null){
            break;
          }
          // When focus sits on a descendant of the row, its ancestors are walked until a non-View
          // parent ends the search.
          if(focused != view)
          {
            ViewParent parent = focused.getParent();
            do
            {
              if(!(parent instanceof View))
                break;
              if(parent == view)
              {
                focused.clearFocus();
                // Focus is moved to focusTarget so it does not stay on a row that is about to be
                // removed.
                frag.binding.focusTarget.requestFocus();
                break;
              }
              parent = parent.getParent();
            } while(true);
            break;
          }
          focused.clearFocus();
          frag.binding.focusTarget.requestFocus();
        }
        while(false);
        ListEntry removed = opt.remove(pos);
        // Only non-local entries are compared; if the removed site was the selected one, the
        // selection is cleared to an empty key.
        if (!removed.isLocal() && (removed.getSite().getKey().equals(frag.selectedKey.get()))) {
          frag.selectedKey.set("");
        }
        // The URL of the removed entry is recorded unless it is empty or null.
        if (!TextUtils.isEmpty(removed.getUrl())) {
          frag.removedUrls.add(removed.getUrl());
        }
        // Flags that the list differs from the state it was loaded with.
        frag.orderChanged = true;
        in.d();
        break;
      }
    }
  }
}
