/*
 * Applies a file listing to a CloudFragment, and which constructor built the object decides how.
 * Mode 0 enters a folder: it pushes the folder id onto the navigation stack, makes it the current
 * path, caches its file list under that id, and then updates the path display and the list. Mode 1
 * replaces the shown items with the given list and writes the string into the path input.
 */
package unnamed;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public final class ItemListUpdater implements Runnable {
   public final int mode;
   public final CloudFragment owner;
   public final String value;
   public final List items;

   public ItemListUpdater(CloudFragment cloudFragment, String folderId, List fileList) {
      this.mode = 0;
      this.owner = cloudFragment;
      this.value = folderId;
      this.items = fileList;
   }

   public ItemListUpdater(CloudFragment cloudFragment, List list, String string) {
      this.mode = 1;
      this.owner = cloudFragment;
      this.items = list;
      this.value = string;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      String value = this.value;
      List items = this.items;
      CloudFragment owner = this.owner;
      switch (mode) {
         case 0:
            owner.folderStack.add(value);
            owner.currentPath = value;
            owner.dirCache.put(value, items);
            owner.updateFolderPath();
            owner.refreshList();
            return;
         default:
            ArrayList arrayList = owner.shownItems;
            // The list is cleared before addAll, so the new items replace the old ones instead of
            // being appended.
            arrayList.clear();
            arrayList.addAll(items);
            ((TextInputEditText)owner.binding.pathInput.getEditText()).setText(value);
            owner.refreshShownItems();
            return;
      }
   }
}
